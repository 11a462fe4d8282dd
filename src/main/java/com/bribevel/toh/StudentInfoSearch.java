/*
 * Lets the user look up a driving-school student either by basic record or by training process,
 * switching between the two with a radio group. The isStudent flag set by the radio listener
 * decides in Submit whether LoadStudentData or LoadProcessData runs, once the number in etText
 * passes a digits-only check. Both loaders show a progress dialog and hand etText and etText1 to
 * DrvivingHttpHelper. Each fills its result view in a DataListener callback, and every callback
 * path closes the dialog and either shows the result panel or hides it with a not-found toast.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.bribevel.toh.adapter.StudentInfoSearchAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.StudentInfo;
import com.bribevel.toh.bean.TrainProcess;
import com.bribevel.toh.httphelper.DrvivingHttpHelper;

public class StudentInfoSearch extends BaseTitleActivity {

	private ListView stock_list_view_transport;
	private EditText etText;
	private EditText etText1;
	private Button btSubmit;
	private LinearLayout ll1Content;
	private LinearLayout ll2Content;
	private ImageView ivSelectedBar;
	private RadioButton btTrain;
	private RadioButton btStudent;
	private RelativeLayout rl1Content;
	private RelativeLayout rl2Content;
	private RadioGroup radioGroup;
	/**
	 * Mirrors the checked tab: true for the basic-info query and false for the training-process
	 * query. It starts true to match rl1Content being made visible in init.
	 */
	private Boolean isStudent=true;

	// 学员基本信息
	private TextView studentId;
	private TextView studentno;
	private TextView name;
	private TextView certnum;
	private TextView vehicletype;
	private TextView traintype;
	private TextView enrollmenttime;
	private TextView status1;
	private TextView examstatus;
	private TextView coachname;
	private TextView platenum;
	private TextView corpname;

	private StudentInfoSearchAdapter adapter;

	/**
	 * Built with this activity when the field is initialised; both loaders reuse this one
	 * instance.
	 */
	DrvivingHttpHelper drvivingHttpHelper = new DrvivingHttpHelper(this);

	/**
	 * This pattern also matches the empty string, so Submit pairs it with a non-empty check.
	 */
	String digitsOnlyPattern = "^[0-9]*$";// 判断全是数字的正则表达式

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_info_search);
		setTitle("学员培训查询");
		init();
	}

	private void init() {
		ivSelectedBar = (ImageView) findViewById(R.id.ivSelectedBar);

		ll1Content = (LinearLayout) findViewById(R.id.ll1Content);
		ll2Content = (LinearLayout) findViewById(R.id.ll2Content);
		stock_list_view_transport = (ListView) findViewById(R.id.stock_list_view_transport);
		// 学员基本信息
		studentId = (TextView) findViewById(R.id.id);
		studentno = (TextView) findViewById(R.id.studentno);
		name = (TextView) findViewById(R.id.name);
		certnum = (TextView) findViewById(R.id.certnum);
		vehicletype = (TextView) findViewById(R.id.vehicletype);
		traintype = (TextView) findViewById(R.id.traintype);
		enrollmenttime = (TextView) findViewById(R.id.enrollmenttime);
		status1 = (TextView) findViewById(R.id.status1);
		examstatus = (TextView) findViewById(R.id.examstatus);
		coachname = (TextView) findViewById(R.id.coachname);
		platenum = (TextView) findViewById(R.id.platenum);
		corpname = (TextView) findViewById(R.id.corpname);

		etText1=(EditText) findViewById(R.id.etText1);
		etText = (EditText) findViewById(R.id.etText);
		rl1Content = (RelativeLayout) findViewById(R.id.rl1Content);
		rl2Content = (RelativeLayout) findViewById(R.id.rl2Content);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		btStudent = (RadioButton) findViewById(R.id.btStudent);
		// Shows the basic-info panel at start, so the view matches the initial value of isStudent.
		rl1Content.setVisibility(View.VISIBLE);
		btTrain = (RadioButton) findViewById(R.id.btTrain);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's checked id rather than checkedId. The two ifs exclude each
				// other, so a checked id matching neither button changes nothing.
				int id = group.getCheckedRadioButtonId();

				// 学员信息查询
				if (id == R.id.btStudent) {
					rl1Content.setVisibility(View.VISIBLE);
					rl2Content.setVisibility(View.GONE);
					isStudent=true;
					// Slides the selection bar back to x 0 under the first tab. The training
					// branch moves it right by the bar's own width, so the bar is expected to be
					// one tab wide.
					ViewPropertyAnimator.animate(ivSelectedBar).x(0).setDuration(100)
					.setInterpolator(new AccelerateDecelerateInterpolator()).start();

				}
				// 培训过程查询
				if (id == R.id.btTrain) {
					rl2Content.setVisibility(View.VISIBLE);
					rl1Content.setVisibility(View.GONE);
					isStudent=false;

					ViewPropertyAnimator.animate(ivSelectedBar).x(ivSelectedBar.getWidth()).setDuration(100)
							.setInterpolator(new AccelerateDecelerateInterpolator()).start();
				}

			}

		});
		btSubmit = (Button) findViewById(R.id.btSubmit);
		btSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submit runs before the keyboard is hidden, and the window token comes from
				// etText, the field being validated.
				Submit();
				// 软键盘的隐藏
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);

			}

		});
	}
	/**
	 * Validates the trimmed etText and starts the query for the current tab. For example, " 320102
	 * " trims to all digits and passes, while "32a" or a blank field only shows the toast and
	 * sends nothing. The loaders forward etText1 without any check.
	 */
	@SuppressLint("ShowToast")
	public void Submit(){
		//基本信息查询
		if(isStudent){ 
			//先对输入数据进行非空验证
			if(TextUtils.isEmpty(etText.getText().toString().trim())==false 
					&& etText.getText().toString().trim().matches(digitsOnlyPattern)){
				LoadStudentData();
			}
			else{
		//对非法的数据进行提醒	
		Toast.makeText(this, "请正确输入证件号码", Toast.LENGTH_LONG).show();}
	}
		//培训过程查询
		if(!isStudent){
			//先对输入数据进行非空验证
			if(TextUtils.isEmpty(etText.getText().toString().trim())==false 
				&& etText.getText().toString().trim().matches(digitsOnlyPattern)){
				LoadProcessData();
		}
			else{
				Toast.makeText(this, "请正确输入证件号码", Toast.LENGTH_LONG).show();
			}
	}	
		
	
		
	}
	// 基本信息查询
	public void LoadStudentData() {

		// Shows the dialog before the request is sent; each branch of the callback below closes
		// it.
		DialogHelper.showProgressDialog(StudentInfoSearch.this, "正在查询...");
		// Sends the trimmed certificate number and the trimmed second field; the answer arrives
		// through the listener.
		drvivingHttpHelper.getDrivingStudent(etText.getText().toString().trim(), etText1.getText().toString().trim(), new DataListener<StudentInfo>() {

			@Override
			public void onSuccess(StudentInfo data) {
				if (data != null) {
					// Only the first record of the response is shown. An empty list makes get(0)
					// throw, and the catch turns that into the not-found toast with the panel
					// hidden.
					try {
						// 学员基本信息
						studentId.setText(data.getData().get(0).getId());
						studentno.setText(data.getData().get(0).getStudentno());
						name.setText(data.getData().get(0).getName());
						certnum.setText(data.getData().get(0).getCertnum());
						vehicletype.setText(data.getData().get(0).getVehicletype());
						traintype.setText(data.getData().get(0).getTraintype());
						enrollmenttime.setText(data.getData().get(0).getEnrollmenttime());
						status1.setText(data.getData().get(0).getStatus());
						examstatus.setText(data.getData().get(0).getExamstatus());
						coachname.setText(data.getData().get(0).getCoachname());
						platenum.setText(data.getData().get(0).getPlatenum());
						corpname.setText(data.getData().get(0).getCorpname());

						// The panel is made visible only after every field has been set.
						ll1Content.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						ll1Content.setVisibility(View.GONE);
						Toast.makeText(StudentInfoSearch.this, "没有查询到结果", Toast.LENGTH_LONG).show();
					}
				} else {
					ll1Content.setVisibility(View.GONE);
					Toast.makeText(StudentInfoSearch.this, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
				// Closes the dialog after either outcome of the null check.
				DialogHelper.closeProgressDialog();
			}
			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				// A failed request hides the panel, so results from an earlier query are not left
				// showing.
				ll1Content.setVisibility(View.GONE);
				DialogHelper.closeProgressDialog();
				Toast.makeText(StudentInfoSearch.this, "没有查询到结果", Toast.LENGTH_LONG).show();
			}
		});

	}

	// 培训过程查询
	public void LoadProcessData() {

		DialogHelper.showProgressDialog(StudentInfoSearch.this, "正在查询...");
		// Sends the same two inputs as the basic query; the response is a TrainProcess whose list
		// feeds the adapter.
		drvivingHttpHelper.getTrainProcess(etText.getText().toString().trim(),etText1.getText().toString().trim(), new DataListener<TrainProcess>() {
			@Override
			public void onSuccess(TrainProcess data) {
				// The size check sends an empty list to the not-found branch instead of showing an
				// empty list view.
				if (data != null && data.getData().size() > 0) {
					try {
						// A new adapter replaces the previous one on each successful query, so the
						// list holds only the latest results.
						adapter = new StudentInfoSearchAdapter(data.getData(), StudentInfoSearch.this);
						stock_list_view_transport.setAdapter(adapter);
						ll2Content.setVisibility(View.VISIBLE); // 只有加载完数才显示出来
					} catch (Exception e) {
						ll2Content.setVisibility(View.GONE);
						Toast.makeText(StudentInfoSearch.this, "没有查询到结果", Toast.LENGTH_LONG).show();
					}
				} else {
					ll2Content.setVisibility(View.GONE);
					Toast.makeText(StudentInfoSearch.this, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
				DialogHelper.closeProgressDialog();
			}
			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				ll2Content.setVisibility(View.GONE);
				DialogHelper.closeProgressDialog();
				Toast.makeText(StudentInfoSearch.this, "没有查询到结果", Toast.LENGTH_LONG).show();
			}

		});
	}
}
