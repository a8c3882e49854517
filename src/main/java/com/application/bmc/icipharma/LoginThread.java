/*
 * Runs the login request off the UI thread and routes its outcome back to Login. It reads the
 * entered ID and password, the device identifiers, the push token and the last known location from
 * the activity, posts them as one SOAP request and keeps the trimmed reply in lastMessage. Once
 * the try is reached, the finally block always posts the progress dialog's dismissal to the UI
 * thread. Login must have set lastLocation, prefs and both handlers before start is called.
 */
package com.application.bmc.icipharma;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

/**
 * Sends what Login gathered to the login service (SOAP, action Login.endpointUrl). A reply of one
 * digit is a refusal code for Login.codeHandler; a JSON object is the session, which is written to
 * the prefs before Splash is started to route the user by role. Failures go to Login.errorHandler.
 */
public final class LoginThread extends Thread {
    public static final String NAMESPACE = "https://www.crm-host.example/";
    public static final String METHOD = "AllowLoginForPlanFakeCallTracingForIMEIWork_GCM";
    public final Login activity;
    public final ProgressDialog progressDialog;

    public LoginThread(Login activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        final Login login = activity;
        // The ID is trimmed before it is sent and saved; the password is sent exactly as typed.
        String loginId = login.loginIdField.getText().toString().trim();
        // These run before the try, so a null lastLocation ends the thread without reaching any
        // handler or the finally dismissal.
        login.latitude = login.lastLocation.getLatitude();
        login.longitude = login.lastLocation.getLongitude();
        try {
            SoapRequest request = new SoapRequest(NAMESPACE, METHOD);
            request.addProperty("UserLoginID", loginId);
            request.addProperty("Password", login.passwordField.getText().toString());
            request.addProperty("IMEI", login.deviceId);
            request.addProperty("AndroidId", login.androidId);
            request.addProperty("AppVersion", login.appVersion);
            request.addProperty("GCM_Token", login.fcmToken);
            // Coordinates are sent as the decimal text of the stored doubles.
            request.addProperty("Latitude", String.valueOf(login.latitude));
            request.addProperty("Longitude", String.valueOf(login.longitude));
            SoapEnvelope envelope = new SoapEnvelope();
            envelope.dotNet = true;
            envelope.bodyOut = request;
            List<HttpHeader> headers = new ArrayList<HttpHeader>();
            // Only Connection: close is sent; this request carries no bearer token because the
            // token comes from its reply.
            headers.add(new HttpHeader("Connection", "close"));
            // The SOAP action comes from Login.endpointUrl, while the transport posts to
            // AppHelper.wsdlUrl.
            new HttpTransport(AppHelper.wsdlUrl).call(Login.endpointUrl, envelope, headers);
            String result = ((SoapResult) envelope.getResponse()).toString().trim();
            login.lastMessage = result;
            // Exactly one digit counts as a code: a reply of 3 sends an empty message with what 3,
            // while 12 or any other text is parsed as JSON.
            if (result.matches("\\d")) {
                login.codeHandler.sendEmptyMessage(Integer.parseInt(result));
            } else {
                // A reply that is neither one digit nor a JSON object, or that lacks any of the
                // six keys read below, throws and is reported through errorHandler.
                JSONObject session = new JSONObject(result);
                SharedPreferences.Editor editor = login.prefs.edit();
                editor.putBoolean("isLoginChecked", login.rememberMe);
                editor.putBoolean("isft", true);
                editor.putBoolean("isUserLoginChecked", true);
                editor.putString("MobileNumber", loginId);
                editor.putString("empid", session.getString("EmployeeId"));
                editor.putString("username", session.getString("EmployeeName"));
                editor.putString("lvlId", session.getString("LevelId"));
                editor.putString("ismanager", session.getString("IsManager"));
                editor.putString("hrchy", session.getString("Hierarchy"));
                // This token is what later SOAP calls, such as the saved-call and pharmacy sends,
                // put after Bearer in their Authorization header.
                editor.putString("bearerToken", session.getString("Token"));
                editor.putString("firebaseToken", login.fcmToken);
                // commit writes before returning, so the session is stored before Splash is
                // started.
                editor.commit();
                // Starting Splash and finishing Login must happen on the UI thread, so both are
                // posted there.
                login.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login.startActivity(new Intent(login, Splash.class));
                        login.finish();
                    }
                });
            }
        } catch (Exception e) {
            // Failures reach errorHandler as what 1 with the text under the bundle key error,
            // prefixed so the user sees it was a connection problem.
            Message message = Message.obtain();
            Bundle data = new Bundle();
            data.putString("error", "Unable to connect to server: " + e.getMessage());
            message.setData(data);
            message.what = 1;
            login.errorHandler.sendMessage(message);
        } finally {
            // Posted on success and failure alike, and dismisses only if the dialog is still
            // showing.
            login.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }
    }
}
