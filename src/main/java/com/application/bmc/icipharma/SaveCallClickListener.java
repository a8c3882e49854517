/*
 * Turns a dialog's positive-button click into a call record built from an execwindow's form and
 * passes it to one of that activity's background tasks. Every value is read from the window's
 * views, lists and preferences at click time; a placeholder spinner choice becomes "-1" and an
 * empty quantity box becomes "0". When the window's location helper reports location on, a
 * CallJsonToSend carrying the last stored coordinates goes to ExecuteCallTask. Otherwise the same
 * fields are gathered again, joined into a tilde-separated string inside a Calls object, and
 * passed with a coordinate-less CallJsonToSend to LocationFetchTask. Both paths write
 * executionDateTime and gsonListType back into the window.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.Models.Stock_Model;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import util.MenuUtils;

/**
 * Holds no state of its own beyond the window, so one instance can be attached to a dialog and
 * each click re-reads the current form.
 */
public final class SaveCallClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose views, id lists, preferences and static last coordinates supply every
     * value; onClick also writes executionDateTime and gsonListType on it.
     */
    public final execwindow window;

    /**
     * Runs the whole save synchronously on the click, then hands network or storage work to an
     * AsyncTask; the button index is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Boxed Booleans are kept so their toString gives "true" or "false" for both the JSON
        // setters and the tilde record.
        String doctorName = window.doctorText.getText().toString();
        Boolean flm = window.flmCheck.isChecked();
        Boolean slm = window.slmCheck.isChecked();
        Boolean coaching = window.coachingCheck.isChecked();
        // Falls back to an empty string when no employee id is stored; the stock block later reads
        // the same key with a null default instead.
        String empid = window.prefs.getString("empid", "");

        String notes = window.noteEdit.getText().toString();
        // plannerId is sent unchanged as the planned marker in both outputs.
        String isPlanned = window.plannerId;
        String date = window.dateEdit.getText().toString();
        String startTime = window.startTimeSpinner.getSelectedItem().toString();
        String endTime = window.endTimeSpinner.getSelectedItem().toString();

        // Each spinner's position indexes the matching id list, so reasonCodes, productIds,
        // sampleIds and giftIds must be ordered like their adapters, with the placeholder text at
        // the position of the unselected entry; choosing that placeholder yields "-1".
        String reason = "-1";
        if (!window.reasonCodes.get(window.reasonSpinner.getSelectedItemPosition()).toString().equals("Select Reason")) {
            reason = window.reasonCodes.get(window.reasonSpinner.getSelectedItemPosition()).toString();
        }

        // All four product spinners and the three reminder spinners look up the same productIds
        // list, so one product can appear in several slots.
        String prod1 = "-1";
        if (!window.productIds.get(window.product1Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
            prod1 = window.productIds.get(window.product1Spinner.getSelectedItemPosition()).toString();
        }

        String prod2 = "-1";
        if (!window.productIds.get(window.product2Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
            prod2 = window.productIds.get(window.product2Spinner.getSelectedItemPosition()).toString();
        }

        String prod3 = "-1";
        if (!window.productIds.get(window.product3Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
            prod3 = window.productIds.get(window.product3Spinner.getSelectedItemPosition()).toString();
        }

        String prod4 = "-1";
        if (!window.productIds.get(window.product4Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
            prod4 = window.productIds.get(window.product4Spinner.getSelectedItemPosition()).toString();
        }

        String sample1 = "-1";
        if (!window.sampleIds.get(window.sample1Spinner.getSelectedItemPosition()).toString().equals("Select Sample")) {
            sample1 = window.sampleIds.get(window.sample1Spinner.getSelectedItemPosition()).toString();
        }

        String sample2 = "-1";
        if (!window.sampleIds.get(window.sample2Spinner.getSelectedItemPosition()).toString().equals("Select Sample")) {
            sample2 = window.sampleIds.get(window.sample2Spinner.getSelectedItemPosition()).toString();
        }

        String sample3 = "-1";
        if (!window.sampleIds.get(window.sample3Spinner.getSelectedItemPosition()).toString().equals("Select Sample")) {
            sample3 = window.sampleIds.get(window.sample3Spinner.getSelectedItemPosition()).toString();
        }

        // Quantity text is taken as typed without a numeric check; only an empty box is replaced,
        // e.g. "" becomes "0" while "12" stays "12".
        String sample1Qty = "0";
        if (!MenuUtils.textEquals(window.sample1QtyEdit, "")) {
            sample1Qty = window.sample1QtyEdit.getText().toString();
        }

        String sample2Qty = "0";
        if (!MenuUtils.textEquals(window.sample2QtyEdit, "")) {
            sample2Qty = window.sample2QtyEdit.getText().toString();
        }

        String sample3Qty = "0";
        if (!MenuUtils.textEquals(window.sample3QtyEdit, "")) {
            sample3Qty = window.sample3QtyEdit.getText().toString();
        }


        String rem1 = "-1";
        if (!window.productIds.get(window.reminder1Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
            rem1 = window.productIds.get(window.reminder1Spinner.getSelectedItemPosition()).toString();
        }

        String rem2 = "-1";
        if (!window.productIds.get(window.reminder2Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
            rem2 = window.productIds.get(window.reminder2Spinner.getSelectedItemPosition()).toString();
        }

        String rem3 = "-1";
        if (!window.productIds.get(window.reminder3Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
            rem3 = window.productIds.get(window.reminder3Spinner.getSelectedItemPosition()).toString();
        }

        // Unlike the other lookups, the gift id is compared to its placeholder directly rather
        // than through toString, then stringified when kept.
        String gift = "-1";
        if (!window.giftIds.get(window.giftSpinner.getSelectedItemPosition()).equals("Select Gift")) {
            gift = window.giftIds.get(window.giftSpinner.getSelectedItemPosition()).toString();
        }

        String giftQty = "0";
        if (!MenuUtils.textEquals(window.giftQuantityEdit, "")) {
            giftQty = window.giftQuantityEdit.getText().toString();
        }


        // Stamps the device time when the call was saved, e.g. "05/07/2021 14:03:09"-style text in
        // dd/MM/yyyy HH:mm:ss order; it is stored on the window because both the stock record and
        // the call payload read it from there.
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Calendar instance = Calendar.getInstance();
        window.executionDateTime = format.format(instance.getTime());

        // Defaults to an empty JSON array so the call payload always carries a stock field even
        // when stock entry is turned off in preferences.
        String jsonStock = "[]";
        if (window.prefs.getBoolean("isStockAllow", false)) {
            String visitDate = window.dateEdit.getText().toString();
            // Requires the selected doctor to be present in doctorNames and doctorIds to share
            // that list's order, since the dealer id is read at the same index.
            int drIndex = window.doctorNames.indexOf(window.selectedDoctor);
            String dealerID = (String) window.doctorIds.get(drIndex);
            String empID = window.prefs.getString("empid", null);
            // The window's shared gsonListType is first set to the image-list type so the image
            // list is serialized with its element type.
            Type listImageType = window.gsonListType = new ImgViewListType().getType();
            String imageInJson = window.gson.toJson(window.imageList, listImageType);
            Stock_Model stockModel = new Stock_Model();
            stockModel.setDealerid(dealerID);
            stockModel.setEmpId(empID);
            stockModel.setVisitDateTime(visitDate);
            stockModel.setMobileDateTime(window.executionDateTime);
            stockModel.setStockDetailObject(window.stockJson);
            stockModel.setPharmacyImageJson(imageInJson);
            // Reassigns the shared gsonListType to the stock-list type; anything else on the
            // window reading that field afterwards sees this last value.
            window.gsonListType = new StockModelListTypeB().getType();
            ArrayList<Stock_Model> tempList = new ArrayList<>();
            tempList.add(stockModel);
            // Wraps the single stock record in a list so the result is a one-element JSON array,
            // matching the "[]" shape used when stock is off.
            jsonStock = window.gson.toJson(tempList, window.gsonListType);
        }

        // Picks the send-now path when the window's helper reports location on; the other branch
        // re-checks providers directly through LocationManager.
        if (window.locationHelper.isLocationEnabled()) {
            // Continues if either fine or coarse location is granted; only when both are missing
            // does it stop.
            if (ContextCompat.checkSelfPermission(window, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(window, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                // Nothing is saved on this path; the user must grant permission and click again.
                window.showPermissionDialog();
                return;
            }

            execwindow owner;

            // Uses the coordinates last stored in execwindow's static fields rather than
            // requesting a fresh fix; if either value is zero or below, no call is built and only
            // the toast is shown.
            if (execwindow.lastLatitude > 0.0 && execwindow.lastLongitude > 0.0) {
                double latitude = execwindow.lastLatitude;
                double longitude = execwindow.lastLongitude;

                // Builds the JSON payload field by field from the values computed above, so every
                // "-1" and "0" default is carried through as text.
                CallJsonToSend callJson = new CallJsonToSend();
                callJson.setIsPlanned(isPlanned);
                callJson.setDate(date);
                callJson.setStartTime(startTime);
                callJson.setDocDetail(doctorName);
                callJson.setEndTime(endTime);
                // Both paths send the same fixed activity code.
                callJson.setActivity("5");
                callJson.setReason(reason);
                callJson.setProduct1(prod1);
                callJson.setProduct2(prod2);
                callJson.setProduct3(prod3);
                callJson.setProduct4(prod4);
                callJson.setSample1(sample1);
                callJson.setSampleQty1(sample1Qty);
                callJson.setSample2(sample2);
                callJson.setSampleQty2(sample2Qty);
                callJson.setSample3(sample3);
                callJson.setSampleQty3(sample3Qty);
                callJson.setReminder1(rem1);
                callJson.setReminder2(rem2);
                callJson.setReminder3(rem3);
                callJson.setJvflm(flm.toString());
                callJson.setJvslm(slm.toString());
                callJson.setGift(gift);
                callJson.setGiftQty(giftQty);
                callJson.setCallNotes(notes);
                callJson.setEmployeeId(empid);
                callJson.setCoaching(coaching.toString());
                // Coordinates are sent as decimal text produced by String.valueOf on the doubles.
                callJson.setLatitude(String.valueOf(latitude));
                callJson.setLongitude(String.valueOf(longitude));
                // androidId is written to the macaddress field.
                callJson.setMacaddress(window.androidId);
                callJson.setExecutionDateTime(window.executionDateTime);
                callJson.setApplicationpackages(window.mockPackages);
                callJson.setAppversion(window.appVersion);
                String flag;

                // Marks the call as suspicious when the window flagged a fake location or found
                // any mock packages; with isFakeLocation false and mockPackages "" the flag is
                // "false".
                if ((window.isFakeLocation) || (!(window.mockPackages.equals(""))))
                    flag = String.valueOf(true);
                else
                    flag = String.valueOf(false);

                callJson.setFlag(flag);
                // Either the one-element stock array or "[]" from the stock block.
                callJson.setStockDataJson(jsonStock);
                owner = window;
                // ExecuteCallTask is an inner class of execwindow, so it must be created through an
                // execwindow instance.
                execwindow.ExecuteCallTask task = owner.new ExecuteCallTask(owner, callJson);
                // The task receives the payload through its constructor, so the empty varargs
                // array only starts it.
                task.execute(new String[0]);
            } else {
                // The form is left as is, so the user can retry once a coordinate has been stored.
                owner = window;
                Toast.makeText(owner, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
            }

        } else {
            // Recomputes every spinner and quantity value with the same placeholder rules as the
            // top of the method, so these copies match the earlier ones for the same form state.
            String reason1 = "-1";
            if (!window.reasonCodes.get(window.reasonSpinner.getSelectedItemPosition()).toString().equals("Select Reason")) {
                reason1 = window.reasonCodes.get(window.reasonSpinner.getSelectedItemPosition()).toString();
            }

            String prod1_2 = "-1";
            if (!window.productIds.get(window.product1Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
                prod1_2 = window.productIds.get(window.product1Spinner.getSelectedItemPosition()).toString();
            }

            String prod2_2 = "-1";
            if (!window.productIds.get(window.product2Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
                prod2_2 = window.productIds.get(window.product2Spinner.getSelectedItemPosition()).toString();
            }

            String prod3_2 = "-1";
            if (!window.productIds.get(window.product3Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
                prod3_2 = window.productIds.get(window.product3Spinner.getSelectedItemPosition()).toString();
            }

            String prod4_2 = "-1";
            if (!window.productIds.get(window.product4Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
                prod4_2 = window.productIds.get(window.product4Spinner.getSelectedItemPosition()).toString();
            }

            String sample1_2 = "-1";
            if (!window.sampleIds.get(window.sample1Spinner.getSelectedItemPosition()).toString().equals("Select Sample")) {
                sample1_2 = window.sampleIds.get(window.sample1Spinner.getSelectedItemPosition()).toString();
            }

            String sample2_2 = "-1";
            if (!window.sampleIds.get(window.sample2Spinner.getSelectedItemPosition()).toString().equals("Select Sample")) {
                sample2_2 = window.sampleIds.get(window.sample2Spinner.getSelectedItemPosition()).toString();
            }

            String sample3_2 = "-1";
            if (!window.sampleIds.get(window.sample3Spinner.getSelectedItemPosition()).toString().equals("Select Sample")) {
                sample3_2 = window.sampleIds.get(window.sample3Spinner.getSelectedItemPosition()).toString();
            }

            String sample1Qty_2 = "0";
            if (!MenuUtils.textEquals(window.sample1QtyEdit, "")) {
                sample1Qty_2 = window.sample1QtyEdit.getText().toString();
            }

            String sample2Qty_2 = "0";
            if (!MenuUtils.textEquals(window.sample2QtyEdit, "")) {
                sample2Qty_2 = window.sample2QtyEdit.getText().toString();
            }

            String sample3Qty_2 = "0";
            if (!MenuUtils.textEquals(window.sample3QtyEdit, "")) {
                sample3Qty_2 = window.sample3QtyEdit.getText().toString();
            }


            String rem1_2 = "-1";
            if (!window.productIds.get(window.reminder1Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
                rem1_2 = window.productIds.get(window.reminder1Spinner.getSelectedItemPosition()).toString();
            }

            String rem2_2 = "-1";
            if (!window.productIds.get(window.reminder2Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
                rem2_2 = window.productIds.get(window.reminder2Spinner.getSelectedItemPosition()).toString();
            }

            String rem3_2 = "-1";
            if (!window.productIds.get(window.reminder3Spinner.getSelectedItemPosition()).toString().equals("Select Product")) {
                rem3_2 = window.productIds.get(window.reminder3Spinner.getSelectedItemPosition()).toString();
            }

            String gift_2 = "-1";
            if (!window.giftIds.get(window.giftSpinner.getSelectedItemPosition()).equals("Select Gift")) {
                gift_2 = window.giftIds.get(window.giftSpinner.getSelectedItemPosition()).toString();
            }

            String giftQty_2 = "0";
            if (!MenuUtils.textEquals(window.giftQuantityEdit, "")) {
                giftQty_2 = window.giftQuantityEdit.getText().toString();
            }

            // Formats the Calendar captured earlier, so this repeats the earlier timestamp rather
            // than taking a new one.
            window.executionDateTime = format.format(instance.getTime());

            // Same stock assembly as above, again overwriting the window's gsonListType twice and
            // ending on the stock-list type.
            String jsonStock_2 = "[]";
            if (window.prefs.getBoolean("isStockAllow", false)) {
                String visitDate = window.dateEdit.getText().toString();
                int drIndex = window.doctorNames.indexOf(window.selectedDoctor);
                String dealerID = (String) window.doctorIds.get(drIndex);
                String empID = window.prefs.getString("empid", null);
                Type listImageType = window.gsonListType = new ImgViewListType().getType();
                String imageInJson = window.gson.toJson(window.imageList, listImageType);
                Stock_Model stockModel = new Stock_Model();
                stockModel.setDealerid(dealerID);
                stockModel.setEmpId(empID);
                stockModel.setVisitDateTime(visitDate);
                stockModel.setMobileDateTime(window.executionDateTime);
                stockModel.setStockDetailObject(window.stockJson);
                stockModel.setPharmacyImageJson(imageInJson);
                window.gsonListType = new StockModelListTypeB().getType();
                ArrayList<Stock_Model> tempList = new ArrayList<>();
                tempList.add(stockModel);
                jsonStock_2 = window.gson.toJson(tempList, window.gsonListType);
            }

            // Tilde-separated record of the call, passed to Calls
            StringBuilder builder = (new StringBuilder());
            // Field positions are fixed, so any reader that splits on "~" depends on this order:
            // planned marker, date, times, doctor, reason, four products, three sample/quantity
            // pairs, three reminders, three checkbox flags, gift, quantity, notes, employee, flag,
            // app version, device id, mock packages, timestamp, stock JSON; adding a field shifts
            // every later one.
            builder.append(isPlanned);
            builder.append("~");
            builder.append(date);
            builder.append("~");
            builder.append(startTime);
            builder.append("~");
            builder.append(doctorName);
            builder.append("~");
            builder.append(endTime);
            builder.append("~");
            builder.append(reason1);
            builder.append("~");
            builder.append(prod1_2);
            builder.append("~");
            builder.append(prod2_2);
            builder.append("~");
            builder.append(prod3_2);
            builder.append("~");
            builder.append(prod4_2);
            builder.append("~");
            builder.append(sample1_2);
            builder.append("~");
            builder.append(sample1Qty_2);
            builder.append("~");
            builder.append(sample2_2);
            builder.append("~");
            builder.append(sample2Qty_2);
            builder.append("~");
            builder.append(sample3_2);
            builder.append("~");
            builder.append(sample3Qty_2);
            builder.append("~");
            builder.append(rem1_2);
            builder.append("~");
            builder.append(rem2_2);
            builder.append("~");
            builder.append(rem3_2);
            builder.append("~");
            builder.append(flm.toString());
            builder.append("~");
            builder.append(slm.toString());
            builder.append("~");
            builder.append(coaching.toString());
            builder.append("~");
            builder.append(gift_2);
            builder.append("~");
            builder.append(giftQty_2);
            builder.append("~");
            builder.append(notes);
            builder.append("~");
            builder.append(empid);
            builder.append("~");

            // Same rule as the JSON flag, so both outputs agree for the same window state.
            String flagText;
            if ((window.isFakeLocation) || (!(window.mockPackages.equals(""))))
                flagText = String.valueOf(true);
            else
                flagText = String.valueOf(false);

            builder.append(flagText);
            builder.append("~");
            builder.append(window.appVersion);
            builder.append("~");
            builder.append(window.androidId);
            builder.append("~");
            builder.append(window.mockPackages);
            builder.append("~");
            builder.append(window.executionDateTime);
            builder.append("~");
            builder.append(jsonStock_2);
            // The record carries no coordinates, unlike the online payload.
            String callData = builder.toString();

            // Mirrors the online payload but leaves latitude and longitude unset.
            CallJsonToSend offlineCall = new CallJsonToSend();
            offlineCall.setIsPlanned(isPlanned);
            offlineCall.setDate(date);
            offlineCall.setStartTime(startTime);
            offlineCall.setDocDetail(doctorName);
            offlineCall.setEndTime(endTime);
            offlineCall.setActivity("5");
            offlineCall.setReason(reason1);
            offlineCall.setProduct1(prod1_2);
            offlineCall.setProduct2(prod2_2);
            offlineCall.setProduct3(prod3_2);
            offlineCall.setProduct4(prod4_2);
            offlineCall.setSample1(sample1_2);
            offlineCall.setSampleQty1(sample1Qty_2);
            offlineCall.setSample2(sample2_2);
            offlineCall.setSampleQty2(sample2Qty_2);
            offlineCall.setSample3(sample3_2);
            offlineCall.setSampleQty3(sample3Qty_2);
            offlineCall.setReminder1(rem1_2);
            offlineCall.setReminder2(rem2_2);
            offlineCall.setReminder3(rem3_2);
            offlineCall.setJvflm(flm.toString());
            offlineCall.setJvslm(slm.toString());
            offlineCall.setGift(gift_2);
            offlineCall.setGiftQty(giftQty_2);
            offlineCall.setCallNotes(notes);
            offlineCall.setEmployeeId(empid);
            offlineCall.setCoaching(coaching.toString());
            offlineCall.setMacaddress(window.androidId);
            offlineCall.setExecutionDateTime(window.executionDateTime);
            offlineCall.setApplicationpackages(window.mockPackages);
            offlineCall.setAppversion(window.appVersion);
            String offlineFlag;

            if ((window.isFakeLocation) || (!(window.mockPackages.equals(""))))
                offlineFlag = String.valueOf(true);
            else
                offlineFlag = String.valueOf(false);

            offlineCall.setFlag(offlineFlag);
            offlineCall.setStockDataJson(jsonStock_2);
            // Uses the platform location service directly instead of the window's helper.
            LocationManager locationManager = (LocationManager) window.getSystemService("location");

            // Queues the call when either the GPS or network provider is on, even though the
            // helper reported location off; with both off only the toast is shown and nothing is
            // stored.
            if (!locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")) {
                Toast.makeText(window, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
            } else {
                execwindow owner = window;
                // Start and end are each built as the date text, a space, then the selected time,
                // and the status starts as "UnExecuted"; the hierarchy preference defaults to an
                // empty string.
                Calls call = new Calls(owner.prefs.getString("hrchy", ""), callData, owner.doctorText.getText().toString(), owner.dateEdit.getText().toString() + " " + owner.startTimeSpinner.getSelectedItem().toString(), owner.dateEdit.getText().toString() + " " + owner.endTimeSpinner.getSelectedItem().toString(), "UnExecuted");
                // LocationFetchTask gets both the tilde-based Calls and the coordinate-less JSON
                // object, so it can work with either form.
                execwindow.LocationFetchTask task = owner.new LocationFetchTask(call, offlineCall);
                task.execute(new Void[0]);
            }
        }
    }

    /**
     * Keeps a reference to the activity for the listener's whole life; the listener reads the
     * activity's views on every click.
     */
    public SaveCallClickListener(execwindow window) {
        this.window = window;
    }
}
