/*
 * Turns SOAP responses into model objects by reflection. Each public method either fills one new
 * model from the object's child properties, or goes through list to build one model for each child
 * named resultList. fill matches each property name to a declared field of the model's class and
 * sets the value only when that field is an int or a String; other names and types are skipped.
 */
package com.talvirio.android.hightway.util;

import com.talvirio.android.hightway.model.ModelCamereImage;
import com.talvirio.android.hightway.model.ModelReturnInfo;
import com.talvirio.android.hightway.model.ModelRoadStatus;
import com.talvirio.android.hightway.model.ModelYanBianInfo;
import com.talvirio.android.hightway.model.OpAdInfo;
import com.talvirio.android.hightway.model.modelEventInfo;
import com.talvirio.android.hightway.model.modelHightWayCamera;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/** SOAP 返回转为模型：列表为重复的 resultList 元素，元素的子节点与模型字段同名 */
public class UtilSoapObjectToModel {

	public static List<modelEventInfo> convertSoapObjToRoadEvent(SoapObject sObj) {
		return list(sObj, modelEventInfo.class);
	}

	public static List<ModelRoadStatus> convertSoapObjTomodelRoadStatus(SoapObject sObj) {
		return list(sObj, ModelRoadStatus.class);
	}

	public static List<modelHightwayforJson> convertSoapObjTomodelChengjiRoad(SoapObject sObj) {
		return list(sObj, modelHightwayforJson.class);
	}

	public static List<ModelYanBianInfo> convertSoapObjToModelYanBian(SoapObject sObj) {
		return list(sObj, ModelYanBianInfo.class);
	}

	public static modelHightWayCamera convertSoapObjTomodelHightWayCamera(SoapObject sObj) {
		return fill(sObj, new modelHightWayCamera());
	}

	public static ModelCamereImage convertSoapObjToModelCamereImage(SoapObject sObj) {
		return fill(sObj, new ModelCamereImage());
	}

	public static ModelReturnInfo getReturnInfo(SoapObject sObj) {
		return fill(sObj, new ModelReturnInfo());
	}

	public static OpAdInfo getAdInfo(SoapObject sObj) {
		return fill(sObj, new OpAdInfo());
	}

	private static <T> List<T> list(SoapObject sObj, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < sObj.getPropertyCount(); i++) {
			// Children with any other name are ignored. A child that fails to convert is logged
			// and left out, so the list can be shorter than the number of resultList children, and
			// with no match the list is empty.
			if ("resultList".equals(sObj.getPropertyName(i))) {
				try {
					// cls.newInstance needs a no-argument constructor, which the shown models have
					// by default.
					list.add(fill((SoapObject) sObj.getProperty(i), cls.newInstance()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	private static <T> T fill(SoapObject sObj, T model) {
		for (int i = 0; i < sObj.getPropertyCount(); i++) {
			try {
				// getDeclaredField looks only at the model's own class, so inherited fields are
				// not filled.
				Field field = model.getClass().getDeclaredField(sObj.getPropertyName(i));
				// A null property value makes toString throw; that is logged like any other
				// failure, and the field is skipped.
				String value = sObj.getProperty(i).toString();
				field.setAccessible(true);
				// An int field gets Integer.parseInt of the text, so "3" gives 3, while "3.0" or
				// an empty value throws NumberFormatException, which is logged and leaves the
				// field unchanged.
				if (field.getType() == int.class) {
					field.setInt(model, Integer.parseInt(value));
				} else if (field.getType() == String.class) {
					field.set(model, value);
				}
			} catch (NoSuchFieldException e) {
				// 模型不用的字段
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}
}
