/*
 * Handles two unrelated clicks, and which one works depends on the constructor used, because each
 * constructor leaves the other target null. On the quiz screen, a view click checks whether the
 * current question still has an unanswered entry. If it does, the user is asked to answer; if not,
 * a dialog that cannot be cancelled shows the correct answer, and its OK button moves on to the
 * next question. On the call execution window, a dialog click reads every form field and turns
 * placeholder selections into "-1" and empty quantities into "0". It can also serialize stock and
 * image data, then packs everything both as a tilde-separated record and as a CallJsonToSend
 * object, and passes both to the window's LocationFetchTask only when a location provider is
 * enabled.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.content.Context;
import android.location.LocationManager;
import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.Models.ImgView;
import com.application.bmc.icipharma.Models.Stock_Model;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each instance serves a single role: the quiz constructor supports only the View click, and the
 * execwindow constructor supports only the dialog click, since the other method would dereference
 * a null field.
 */
public final class SubmitClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final QuizQuestionActivity quizActivity;

    public final execwindow window;

    @Override
    public final void onClick(View view) {
        final QuizQuestionActivity activity = quizActivity;
        // The tag is a "~"-separated string; index 1 is the question id, index 2 the answer id and
        // index 7 the correct answer text, so the tag needs at least eight parts or the array
        // access throws.
        String[] ids = activity.selectedAnswerText.getTag()
                .toString()
                .split("~");

        String questionId = ids[1];
        String answerId = ids[2];
        int index = -1;

        // Stops at the first entry for this question whose answer id is still empty; index stays
        // -1 when every entry for the question has an answer.
        for (int x = 0; x < activity.answerJsons.size(); x++) {
            // Find an unanswered entry of the question
            if ((activity.answerJsons.get(x).getQuestionId().equals(questionId))
                    & (activity.answerJsons.get(x).getAnswerId().equals(""))) {
                index = x;
                break;
            }
        }

        // Any pending entry blocks the correct-answer dialog, so the user only sees a toast and
        // stays on the same question.
        if (index != -1) {
            Toast.makeText(
                    activity,
                    "Please Submit The Answer",
                    Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder answerDialogBuilder = new AlertDialog.Builder(activity);
            answerDialogBuilder.setTitle("Correct Answer");
            answerDialogBuilder.setMessage("The Correct Answer :\n"
                    + ids[7]);
            answerDialogBuilder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Handled by the listener set on the positive button below
                        }
                    });
            // The positive button exists only after show(), so the dialog must be shown before
            // getButton is called or it would return null.
            activity.answerDialog = answerDialogBuilder.show();
            // With both cancel routes disabled, the button listener below is the only way out of
            // the dialog, so the quiz always advances through showQuestion.
            activity.answerDialog.setCancelable(false);
            activity.answerDialog.setCanceledOnTouchOutside(false);
            Button btn_add = activity.answerDialog
                    .getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            // Setting a View listener directly on the button replaces the dialog's built-in
            // dismiss-on-click, which is why dismiss is called explicitly at the end.
            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The answer views are cleared only while currentIndex has not reached the
                    // number of questions; at the end the last answers stay in place before
                    // showQuestion runs.
                    if (activity.currentIndex != activity.questions.size()) {
                        // Reset answer layout
                        activity.answerLayout.removeAllViews();
                    }
                    activity.showQuestion();
                    activity.answerDialog.dismiss();
                }
            });
        }
    }

    /**
     * Leaves window null, so this instance must only be used as a View click listener.
     */
    public SubmitClickListener(QuizQuestionActivity quizActivity) {
        this.quizActivity = quizActivity;
        this.window = null;
    }

    // Collects the call form of the execution window and queues it as an unexecuted call.
    public SubmitClickListener(execwindow window) {
        this.quizActivity = null;
        this.window = window;
    }

    /**
     * Builds the call from the execution window's current form state; every spinner lookup below
     * indexes a list by the spinner's selected position, so each list must line up one-to-one with
     * its spinner's entries.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


        String DocName, Date, StartTime, EndTime, Reason,
                Product1, Product2, Product3, Product4, Sample1, Sample2, Sample3, SampleQty1,
                SampleQty2, SampleQty3, Reminder1, Reminder2, Reminder3, Gift,
                GiftQty, CallNotes, Planner_id, Lattitude,
                Longitude, Emp_id, HRCHY;
        Boolean flm;
        Boolean slm, coach;

        DocName = window.doctorText.getText().toString();
        flm = window.flmCheck.isChecked();
        slm = window.slmCheck.isChecked();
        coach = window.coachingCheck.isChecked();
        Lattitude = "0.0";
        Longitude = "" + 0.0;
        // Falls back to an empty employee id when the preference is missing.
        Emp_id = window.prefs.getString("empid", "");
        CallNotes = window.noteEdit.getText().toString();
        Planner_id = window.plannerId;
        Date = window.dateEdit.getText().toString();
        StartTime = window.startTimeSpinner.getSelectedItem().toString();
        EndTime = window.endTimeSpinner.getSelectedItem().toString();


        // For example, if position 0 of reasonCodes holds "Select Reason" and nothing was chosen,
        // Reason becomes "-1"; any other selection sends the code itself.
        if (window.reasonCodes.get(window.reasonSpinner.getSelectedItemPosition()).toString().equals("Select Reason"))
            Reason = "-1";
        else
            Reason = window.reasonCodes.get(window.reasonSpinner.getSelectedItemPosition()).toString();

        // productIds is shared by the four product spinners and the three reminder spinners, with
        // "Select Product" as the placeholder mapped to "-1".
        if (window.productIds.get(window.product1Spinner.getSelectedItemPosition()).toString().equals("Select Product"))
            Product1 = "-1";
        else
            Product1 = window.productIds.get(window.product1Spinner.getSelectedItemPosition()).toString();

        if (window.productIds.get(window.product2Spinner.getSelectedItemPosition()).toString().equals("Select Product"))
            Product2 = "-1";
        else
            Product2 = window.productIds.get(window.product2Spinner.getSelectedItemPosition()).toString();

        if (window.productIds.get(window.product3Spinner.getSelectedItemPosition()).toString().equals("Select Product"))
            Product3 = "-1";
        else
            Product3 = window.productIds.get(window.product3Spinner.getSelectedItemPosition()).toString();

        if (window.productIds.get(window.product4Spinner.getSelectedItemPosition()).toString().equals("Select Product"))
            Product4 = "-1";
        else
            Product4 = window.productIds.get(window.product4Spinner.getSelectedItemPosition()).toString();

        // Sample ids use "Select Sample" as their placeholder, also mapped to "-1".
        if (window.sampleIds.get(window.sample1Spinner.getSelectedItemPosition()).toString().equals("Select Sample"))
            Sample1 = "-1";
        else
            Sample1 = window.sampleIds.get(window.sample1Spinner.getSelectedItemPosition()).toString();

        if (window.sampleIds.get(window.sample2Spinner.getSelectedItemPosition()).toString().equals("Select Sample"))
            Sample2 = "-1";
        else
            Sample2 = window.sampleIds.get(window.sample2Spinner.getSelectedItemPosition()).toString();

        if (window.sampleIds.get(window.sample3Spinner.getSelectedItemPosition()).toString().equals("Select Sample"))
            Sample3 = "-1";
        else
            Sample3 = window.sampleIds.get(window.sample3Spinner.getSelectedItemPosition()).toString();


        // A quantity field whose text matches "" through MenuUtils.textEquals is sent as "0";
        // otherwise its raw text is sent unvalidated.
        if (util.MenuUtils.textEquals(window.sample1QtyEdit, ""))
            SampleQty1 = "0";
        else
            SampleQty1 = window.sample1QtyEdit.getText().toString();

        if (util.MenuUtils.textEquals(window.sample2QtyEdit, ""))
            SampleQty2 = "0";
        else
            SampleQty2 = window.sample2QtyEdit.getText().toString();
        if (util.MenuUtils.textEquals(window.sample3QtyEdit, ""))
            SampleQty3 = "0";
        else
            SampleQty3 = window.sample3QtyEdit.getText().toString();

        if (window.productIds.get(window.reminder1Spinner.getSelectedItemPosition()).toString().equals("Select Product"))
            Reminder1 = "-1";
        else
            Reminder1 = window.productIds.get(window.reminder1Spinner.getSelectedItemPosition()).toString();
        if (window.productIds.get(window.reminder2Spinner.getSelectedItemPosition()).toString().equals("Select Product"))
            Reminder2 = "-1";
        else
            Reminder2 = window.productIds.get(window.reminder2Spinner.getSelectedItemPosition()).toString();
        if (window.productIds.get(window.reminder3Spinner.getSelectedItemPosition()).toString().equals("Select Product"))
            Reminder3 = "-1";
        else
            Reminder3 = window.productIds.get(window.reminder3Spinner.getSelectedItemPosition()).toString();
        // Unlike the other lookups, the gift entry is compared directly rather than through
        // toString, with "Select Gift" mapped to "-1".
        if (window.giftIds.get(window.giftSpinner.getSelectedItemPosition()).equals("Select Gift"))
            Gift = "-1";
        else
            Gift = window.giftIds.get(window.giftSpinner.getSelectedItemPosition()).toString();

        if (util.MenuUtils.textEquals(window.giftQuantityEdit, ""))
            GiftQty = "0";
        else
            GiftQty = window.giftQuantityEdit.getText().toString();


        // Device time at submission; it also becomes the window's executionDateTime, which is reused as
        // the execution time in both the record and the call object.
        String timeStamp = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
        window.executionDateTime = timeStamp;
        String dataToPush;
        // Stock details are attached only when the isStockAllow preference is true; otherwise the
        // payload is the empty JSON array "[]", so both branches yield a JSON array string.
        if (window.prefs.getBoolean("isStockAllow", false)) {
            String vdt = window.dateEdit.getText().toString();
            // The dealer id is looked up by the selected doctor's index in doctorNames, so
            // doctorIds must be parallel to doctorNames. If the doctor is not found,
            // indexOf returns -1 and get throws.
            String dealerId = (String) window.doctorIds.get(window.doctorNames.indexOf(window.selectedDoctor));
            // Here a missing employee id gives null, whereas Emp_id above defaults to an empty
            // string.
            String empId = window.prefs.getString("empid", null);
            // The type is stored in the window's shared gsonListType field and is overwritten
            // again below, so after this method that field holds the Stock_Model list type.
            Type listType = window.gsonListType = new TypeToken<ArrayList<ImgView>>() {
            }.getType();
            // The image list becomes a JSON string that is then stored as a field of the stock
            // model, so it ends up as nested JSON text inside the outer array.
            String str = window.gson.toJson(window.imageList, listType);
            Stock_Model myObject = new Stock_Model();
            myObject.setDealerid(dealerId);
            myObject.setEmpId(empId);
            myObject.setVisitDateTime(vdt);
            myObject.setMobileDateTime(window.executionDateTime);
            myObject.setStockDetailObject(window.stockJson);
            myObject.setPharmacyImageJson(str);
            window.gsonListType = new TypeToken<ArrayList<Stock_Model>>() {
            }.getType();
            // Wrapping the single model in a list makes dataToPush a one-element JSON array,
            // matching the shape of the "[]" fallback.
            List<Stock_Model> list = new ArrayList<Stock_Model>();
            list.add(myObject);
            dataToPush = window.gson.toJson(list, window.gsonListType);

        } else {
            dataToPush = "[]";
        }

        // Tilde-separated call record handed to the queued call (LocationResultHandler stores the JSON form)
        String data = Planner_id
                + "~" + Date + "~" + StartTime
                + "~" + DocName + "~" + EndTime
                + "~" + Reason
                + "~" + Product1 + "~" + Product2
                + "~" + Product3 + "~" + Product4
                + "~" + Sample1 + "~" + SampleQty1
                + "~" + Sample2 + "~" + SampleQty2
                + "~" + Sample3 + "~" + SampleQty3
                + "~" + Reminder1 + "~" + Reminder2
                + "~" + Reminder3 + "~" + flm.toString()
                + "~" + slm.toString() + "~" + coach.toString()
                + "~" + Gift + "~" + GiftQty
                + "~" + CallNotes + "~" + Emp_id
                + "~" + ((window.isFakeLocation || !window.mockPackages.equals("")) + "") + "~" + window.appVersion + "~" + window.androidId +
                "~" + window.mockPackages + "~" + window.executionDateTime + "~" + dataToPush;

        // Carries the same values as the tilde record in named fields; the flag uses the same rule
        // as the record, true when isFakeLocation is set or mockPackages is non-empty.
        CallJsonToSend cp = new CallJsonToSend();

        // setIsPlanned receives the planner id string itself.
        cp.setIsPlanned(Planner_id);

        cp.setDate(Date);
        cp.setStartTime(StartTime);
        cp.setDocDetail(DocName);
        cp.setEndTime(EndTime);
        cp.setActivity("5");
        cp.setReason(Reason);
        cp.setProduct1(Product1);
        cp.setProduct2(Product2);
        cp.setProduct3(Product3);
        cp.setProduct4(Product4);
        cp.setSample1(Sample1);
        cp.setSampleQty1(SampleQty1);
        cp.setSample2(Sample2);
        cp.setSampleQty2(SampleQty2);
        cp.setSample3(Sample3);
        cp.setSampleQty3(SampleQty3);
        cp.setReminder1(Reminder1);
        cp.setReminder2(Reminder2);
        cp.setReminder3(Reminder3);
        cp.setJvflm(flm + "");
        cp.setJvslm(slm + "");
        cp.setGift(Gift);
        cp.setGiftQty(GiftQty);
        cp.setCallNotes(CallNotes);
        cp.setEmployeeId(Emp_id);
        cp.setCoaching(coach + "");
        cp.setMacaddress(window.androidId);
        cp.setExecutionDateTime(window.executionDateTime);
        cp.setApplicationpackages(window.mockPackages);
        cp.setAppversion(window.appVersion);
        cp.setFlag((window.isFakeLocation || !window.mockPackages.equals("")) + "");
        // The stock payload is stored as a string, either the serialized array or "[]".
        cp.setStockDataJson(dataToPush);


        // If neither the GPS nor the network provider is enabled, nothing is queued and the record
        // and object built above are simply discarded after the toast.
        LocationManager locationManager = (LocationManager) window.getSystemService(Context.LOCATION_SERVICE);
        if ((locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            HRCHY = window.prefs.getString("hrchy", "");
            // The start and end values join the date field text and the spinner time with one
            // space, for example date text D and start "10:30" give "D 10:30"; the call starts in
            // the "UnExecuted" state.
            Calls c = new Calls(HRCHY, data, window.doctorText.getText().toString(), window.dateEdit.getText().toString() + " " + window.startTimeSpinner.getSelectedItem().toString(),
                    window.dateEdit.getText().toString() + " " + window.endTimeSpinner.getSelectedItem().toString(), String.valueOf("UnExecuted"));

            // LocationFetchTask is an inner class of the window, so it is created through the
            // window instance and receives both the Calls record and the JSON object through its
            // constructor.
            execwindow.LocationFetchTask submitCallTask = window.new LocationFetchTask(c, cp);

            submitCallTask.execute();
        } else {
            Toast.makeText(window, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
        }


    }
}
