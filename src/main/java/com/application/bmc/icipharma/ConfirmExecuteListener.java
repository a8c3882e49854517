/*
 * Handles the Yes button of the execute-call confirmation. It reads the form state of the
 * TradeActivity it holds and builds a single CareCustomerJsonToSend record: product ids are looked
 * up by each spinner's position, selected doctors become ListedDoctor JSON, and the photo list
 * becomes ImgView JSON. When the device is connected, it needs a location permission and a last
 * position with positive latitude and longitude, and then runs SendCareCustomerTask with the
 * serialised list. Offline, it uses the activity's stored coordinate strings and, if a location
 * provider is on, runs LocationFetchTask on the record.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.widget.Toast;

import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;
import com.application.bmc.icipharma.Models.ListedDoctor;
import com.application.bmc.icipharma.Models.MultiCheck;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class ConfirmExecuteListener implements DialogInterface.OnClickListener {

	/**
	 * The owning screen; every form field, list, Gson instance and task used by onClick is read
	 * from it.
	 */
	public final TradeActivity activity;

	public ConfirmExecuteListener(TradeActivity c) {
		activity = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ArrayList dList = new ArrayList();
		String empid = TradeActivity.preferences.getString("empid", "");
		String remarks = activity.noteEdit.getText().toString();
		String date = activity.dateEdit.getText().toString();
		// Each slot starts as "-1", which is the value sent for a spinner still on its
		// placeholder.
		String product1 = "-1", product2 = "-1", product3 = "-1", product4 = "-1";
		// productIds has the same indexes as the spinners' productNames adapter, and both hold
		// "Select Product" at 0. So position 0 maps to "-1", and position 3 maps to the id of the
		// third product row loaded in onCreate.
		if (activity.productIds.get(activity.product1Spinner
				.getSelectedItemPosition()).toString()
				.equals("Select Product")) {
			product1 = "-1";
		} else {
			product1 = activity.productIds.get(
					activity.product1Spinner.getSelectedItemPosition())
					.toString();
		}
		if (activity.productIds.get(activity.product2Spinner
				.getSelectedItemPosition()).toString()
				.equals("Select Product")) {
			product2 = "-1";
		} else {
			product2 = activity.productIds.get(
					activity.product2Spinner.getSelectedItemPosition())
					.toString();
		}
		if (activity.productIds.get(activity.product3Spinner
				.getSelectedItemPosition()).toString()
				.equals("Select Product")) {
			product3 = "-1";
		} else {
			product3 = activity.productIds.get(
					activity.product3Spinner.getSelectedItemPosition())
					.toString();
		}
		if (activity.productIds.get(activity.product4Spinner
				.getSelectedItemPosition()).toString()
				.equals("Select Product")) {
			product4 = "-1";
		} else {
			product4 = activity.productIds.get(
					activity.product4Spinner.getSelectedItemPosition())
					.toString();
		}
		// Getting current date and time for execution

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		String callTime = sdf.format(calendar.getTime());
		// Only each selected MultiCheck's doccode is carried, set as the ListedDoctor's doctor id.
		// A null selection gives an empty list, which Gson writes as "[]".
		ArrayList singleCallSpecificDoctors = new ArrayList();
		if (activity.selectedCustomers != null) {
			for (int i = 0; i < activity.selectedCustomers.size(); ++i) {
				ListedDoctor ld = new ListedDoctor();
				ld.setDoctorId(((MultiCheck) activity.selectedCustomers.get(i))
						.getDoccode());
				singleCallSpecificDoctors.add(ld);
			}
		}
		Type listType = new ListedDoctorTypeToken().getType();
		// This doctor JSON and the image JSON below are stored as strings inside the record, so
		// the final payload holds JSON text nested within JSON.
		String listedDoctorJson = activity.gson.toJson(
				singleCallSpecificDoctors, listType);
		Type type = new ImgViewTypeToken().getType();
		// The activity's image list is serialised as it stands at confirmation time; later changes
		// to it are not reflected.
		String imgJson = activity.gson.toJson(activity.images, type);
		// The two branches differ in where the coordinates come from and in which task takes the
		// record next.
		if (activity.connectivityChecker.isConnected()) {
			// Checking Permissions
			if (ContextCompat.checkSelfPermission(activity,
					Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat
					.checkSelfPermission(
							activity,
							Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// This is reached only when both fine and coarse location are denied; either one
				// granted is enough to go on. Nothing is sent on this path.
				activity.showPermissionDialog();
				return;
			}
			// A position counts only when latitude and longitude are both above 0.0. A null
			// lastLocation, or a zero or negative coordinate, shows the message below instead of
			// sending.
			if (activity.lastLocation != null
					&& activity.lastLocation.getLatitude() > 0.0
					&& activity.lastLocation.getLongitude() > 0.0) {

				String sLat = "";
				String sLong = "";
				sLat = String.valueOf(activity.lastLocation
						.getLatitude());
				sLong = String.valueOf(activity.lastLocation
						.getLongitude());
				// careCustomers is replaced by a fresh one-element list on every confirmation, so
				// earlier records are never sent again.
				activity.careCustomers = new ArrayList<CareCustomerJsonToSend>();
				CareCustomerJsonToSend c = new CareCustomerJsonToSend();
				c.setDate(date);
				c.setDocDetail(listedDoctorJson);
				c.setProduct1(product1);
				c.setProduct2(product2);
				c.setProduct3(product3);
				c.setProduct4(product4);
				c.setCallNotes(remarks);
				c.setEmployeeId(empid);
				c.setExecutionDateTime(callTime);
				c.setCareCustomerImageJson(imgJson);
				c.setLatitude(sLat);
				c.setLongitude(sLong);
				// The label is the text before the first comma of customerText joined to the
				// product 1 name. With customerText "A,B" and product "X" it becomes "A-X".
				c.setFileDataJson(activity.customerText.getText().toString().split(",")[0] + "-" + activity.product1Spinner.getSelectedItem().toString());
				activity.careCustomers.add(c);
				Type type2 = new CareCustomerListTypeToken().getType();
				String json2 = activity.gson.toJson(activity.careCustomers, type2);
				// The task gets the serialised list as its execute argument and the record itself,
				// which uploadCareCustomer stores locally when the service reports it saved.
				activity.new SendCareCustomerTask(activity, activity.careCustomers.get(0)).execute(json2);
			} else
				activity.showMessage("Couldn't get the location. Make sure location is enabled on the device");
		} else {
			String sLat = "";
			String sLong = "";
			// Offline, the coordinates are whatever the activity's onLocationReceived last stored,
			// or empty strings if it has not been called yet. LocationFetchTask overwrites them
			// later.
			sLat = activity.latitude;
			sLong = activity.longitude;
			activity.careCustomers = new ArrayList<CareCustomerJsonToSend>();
			CareCustomerJsonToSend c = new CareCustomerJsonToSend();
			c.setDate(date);
			c.setDocDetail(listedDoctorJson);
			c.setProduct1(product1);
			c.setProduct2(product2);
			c.setProduct3(product3);
			c.setProduct4(product4);
			c.setCallNotes(remarks);
			c.setEmployeeId(empid);
			c.setExecutionDateTime(callTime);
			c.setCareCustomerImageJson(imgJson);
			c.setLatitude(sLat);
			c.setLongitude(sLong);
			c.setFileDataJson(activity.customerText.getText().toString().split(",")[0] + "-" + activity.product1Spinner.getSelectedItem().toString());
			activity.careCustomers.add(c);
			Type type2 = new CareCustomerListSentTypeToken().getType();
			String json2 = activity.gson.toJson(activity.careCustomers, type2);
			final LocationManager manager = (LocationManager) activity
					.getSystemService(Context.LOCATION_SERVICE);
			// Either the GPS or the network provider being enabled is enough here. The submit
			// button already demanded both before this dialog appeared.
			if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
					|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				// The record is passed by reference, so the task's onPostExecute sets the latitude
				// and longitude on this same object.
				activity.new LocationFetchTask(activity.careCustomers.get(0)).execute();
			} else {
				Toast.makeText(
						activity,
						"Couldn't get the location. Make sure location is enabled on the device",
						Toast.LENGTH_LONG).show();
			}

		}
	}
}
