/*
 * Calls a SOAP 1.1 operation through ksoap2. It wraps the arguments into one request, sends it to
 * the address resolved through ServerUrl with a 15-second timeout, and returns the response part
 * of the envelope.
 */
package com.talvirio.android.hightway.util;

import com.bribevel.toh.base.http.ServerUrl;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/** 调用 JAX-WS 服务：参数依次为 arg0、arg1…，返回 return 元素（SoapObject 或 SoapPrimitive），失败时为 null */
public class UtilWebservice {
	private static final int TIMEOUT = 15000;

	public static Object getResponse(String nameSpace, String url,
			String method, Object... args) {
		SoapObject request = new SoapObject(nameSpace, method);
		for (int i = 0; i < args.length; i++) {
			// Arguments are named by position, so the first is arg0; reordering them changes which
			// server parameter receives each value.
			request.addProperty("arg" + i, args[i]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = request;
		envelope.dotNet = false;
		try {
			// The SOAP action is the namespace and the method joined with no separator. A
			// transport error or a SOAP fault from getResponse ends in the catch and gives null.
			new HttpTransportSE(ServerUrl.resolve(url), TIMEOUT).call(nameSpace
					+ method, envelope);
			return envelope.getResponse();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
