/*
 * Shows one repair shop. onCreate takes the AutoRepair that AutoRepairActivity put under its
 * AUTOREPIAR key, and init binds the back button and copies nine of its string fields into
 * matching text views.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.bean.AutoRepair;

public class AutoRepairDetailActivity  extends Activity{
	AutoRepair autoRepair;
	private ImageButton ibBack;
	private TextView tvName,tvAddr,tvLevel,tvBusinessLicenseNumber,tvBusinessLicenseStartDate
	,tvPhone,tvBusinessScope,tvEconomicType,tvQualityCreditRating;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_repair_detail);
		// Must run before init, which dereferences autoRepair; the launching intent therefore has
		// to carry that extra.
		autoRepair=(AutoRepair) this.getIntent().getExtras().getSerializable(AutoRepairActivity.AUTOREPIAR);
		init();
	}
	
	public void init(){
		ibBack=(ImageButton)findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				finish();
			}
		});
		
		tvName=(TextView)findViewById(R.id.tvName);
		tvAddr=(TextView)findViewById(R.id.tvAddr);
		tvLevel=(TextView)findViewById(R.id.tvLevel);
		tvBusinessLicenseNumber=(TextView)findViewById(R.id.tvBusinessLicenseNumber);
		tvBusinessLicenseStartDate=(TextView)findViewById(R.id.tvBusinessLicenseStartDate);
		tvPhone=(TextView)findViewById(R.id.tvPhone);
		tvBusinessScope=(TextView)findViewById(R.id.tvBusinessScope);
		tvEconomicType=(TextView)findViewById(R.id.tvEconomicType);
		tvQualityCreditRating=(TextView)findViewById(R.id.tvQualityCreditRating);
		
		// Each getter value is set as it is, with no formatting or fallback text for missing
		// values.
		tvName.setText(autoRepair.getName());
		tvAddr.setText(autoRepair.getAddr());
		tvLevel.setText(autoRepair.getLevel());
		tvBusinessLicenseNumber.setText(autoRepair.getBusinessLicenseNumber());
		tvBusinessLicenseStartDate.setText(autoRepair.getBusinessLicenseStartDate());
		tvPhone.setText(autoRepair.getPhone());
		tvBusinessScope.setText(autoRepair.getBusinessScope());
		tvEconomicType.setText(autoRepair.getEconomicType());
		tvQualityCreditRating.setText(autoRepair.getQualityCreditRating());
	}
}
