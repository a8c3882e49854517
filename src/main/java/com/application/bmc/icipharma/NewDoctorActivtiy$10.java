package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.Toast;

import com.application.bmc.icipharma.Models.NewDoctorJson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Click handler that builds a single NewDoctorJson from the form and submits it; the online path
 * needs a location fix with positive coordinates, the offline path needs GPS or network location
 * enabled.
 */
public final class NewDoctorActivtiy$10 implements DialogInterface.OnClickListener {
  public final NewDoctorActivtiy activity;

  public NewDoctorActivtiy$10(NewDoctorActivtiy activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // The online check decides the whole flow: online sends the record with coordinates now,
    // offline hands it to LocationUploadTask with empty coordinates.
    boolean bool = this.activity.connectivity.isConnected();
    // "-1" is the value sent for any spinner left on its prompt entry; str carries it for the IMS
    // brick field.
    String str = "-1";
    if (bool) {
      // The permission dialog is shown only when both fine and coarse location are refused; either
      // one is enough to go on.
      if (v.a_2.a(this.activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && v.a_2.a(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
        this.activity.showPermissionDialog();
        return;
      }
      // Coordinates must be strictly positive, so a fix exactly at 0.0 or in the southern or
      // western hemisphere never uploads and falls through to the toast at the bottom.
      if (this.activity.currentLocation != null && this.activity.currentLocation.getLatitude() > 0.0D && this.activity.currentLocation.getLongitude() > 0.0D) {
        // doctorJsons is replaced on every click, so exactly one record is sent and index 0 below
        // is always the one just built.
        this.activity.doctorJsons = new ArrayList<>();
        NewDoctorJson newDoctorJson2 = new NewDoctorJson();
        newDoctorJson2.setPMDC(this.activity.pmdcField.getText().toString());
        newDoctorJson2.setDoctorName(this.activity.doctorNameField.getText().toString());
        // Each spinner maps its position into a parallel id list; the position and the list must
        // stay aligned, or get throws IndexOutOfBoundsException. The prompt text stands for
        // "nothing chosen".
        newDoctorJson2.setGender(this.activity.genderIds.get(this.activity.genderSpinner.getSelectedItemPosition()).equals("Select Gender") ? "-1" : this.activity.genderIds.get(this.activity.genderSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setEmployeeId(this.activity.preferences.getString("empid", ""));
        newDoctorJson2.setSpecialty(this.activity.specialityIds.get(this.activity.specialitySpinner.getSelectedItemPosition()).equals("Select Speciality") ? "-1" : this.activity.specialityIds.get(this.activity.specialitySpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setQualification(this.activity.qualificationIds.get(this.activity.qualificationSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.activity.qualificationIds.get(this.activity.qualificationSpinner.getSelectedItemPosition()).toString());
        // The title spinner is compared against the qualification prompt text, so its own prompt
        // entry is sent as is, not as "-1".
        newDoctorJson2.setTitle(this.activity.titleIds.get(this.activity.titleSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.activity.titleIds.get(this.activity.titleSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setEmail(this.activity.emailField.getText().toString());
        // Phone and CNIC fields send the unmasked text, so only the typed characters go out, not
        // the mask characters.
        newDoctorJson2.setCellNumber(this.activity.cellNumberField.getUnMaskedText());
        newDoctorJson2.setLandline(this.activity.landlineField.getUnMaskedText());
        newDoctorJson2.setCNIC(this.activity.cnicField.getUnMaskedText());
        // The date fields are static on NewDoctorActivtiy, not per instance.
        newDoctorJson2.setDOB(NewDoctorActivtiy.birthDateField.getText().toString());
        newDoctorJson2.setGraduationDate(NewDoctorActivtiy.gradYearField.getText().toString());
        newDoctorJson2.setWeddingDate(NewDoctorActivtiy.anniversaryField.getText().toString());
        newDoctorJson2.setHobbies(this.activity.hobbiesField.getText().toString());
        newDoctorJson2.setAddress(this.activity.addressField.getText().toString());
        newDoctorJson2.setDoctorType(this.activity.doctorTypeIds.get(this.activity.doctorTypeSpinner.getSelectedItemPosition()).equals("Select Doctor Type") ? "-1" : this.activity.doctorTypeIds.get(this.activity.doctorTypeSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setIsDispensing(this.activity.dispensingIds.get(this.activity.dispensingSpinner.getSelectedItemPosition()).equals("Select Dispensing/Non Dispensing") ? "-1" : this.activity.dispensingIds.get(this.activity.dispensingSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setAvgPatientPerDay(this.activity.avgPatientsIds.get(this.activity.avgPatientsSpinner.getSelectedItemPosition()).equals("Select Average Number of Patients/Day") ? "-1" : this.activity.avgPatientsIds.get(this.activity.avgPatientsSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setMorningAddressPractice(this.activity.address1Field.getText().toString());
        newDoctorJson2.setNearbyPharmacy1(this.activity.pharmacy1Field.getText().toString());
        newDoctorJson2.setEveningAddressPractice(this.activity.address2Field.getText().toString());
        newDoctorJson2.setNearbyPharmacy2(this.activity.pharmacy2Field.getText().toString());
        List list = this.activity.dayOfCallingSpinner.getSelectedItems();
        // comma separated list of the selected days
        String days = "";
        // Joins the selected day values with commas and no trailing comma: selections A, B, C give
        // "A,B,C"; none selected gives "".
        for (int b = 0; b < list.size(); b++) {
          StringBuilder builder = new StringBuilder(days);
          if (b == list.size() - 1) {
            builder.append(((v0.a_2)list.get(b)).d);
          } else {
            builder.append(((v0.a_2)list.get(b)).d);
            builder.append(",");
          }
          days = builder.toString();
        } 
        newDoctorJson2.setPreferredDay(days);
        newDoctorJson2.setPreferredPlace(this.activity.placeOfCallingIds.get(this.activity.placeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Placed of Calling") ? "-1" : this.activity.placeOfCallingIds.get(this.activity.placeOfCallingSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setPreferredTime(this.activity.timeOfCallingIds.get(this.activity.timeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Time of Calling") ? "-1" : this.activity.timeOfCallingIds.get(this.activity.timeOfCallingSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setPriorityBrand1(this.activity.brand1Ids.get(this.activity.brand1Spinner.getSelectedItemPosition()).equals("Select Priority Brand 1 for Categorization") ? "-1" : this.activity.brand1Ids.get(this.activity.brand1Spinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setPriorityBrand2(this.activity.brand2Ids.get(this.activity.brand2Spinner.getSelectedItemPosition()).equals("Select Priority Brand 2 for Categorization") ? "-1" : this.activity.brand2Ids.get(this.activity.brand2Spinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setMarketPotential(this.activity.potentialIds.get(this.activity.marketPotentialSpinner.getSelectedItemPosition()).equals("Select Market Potential") ? "-1" : this.activity.potentialIds.get(this.activity.marketPotentialSpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setLoyaltytoCompany(this.activity.loyaltyIds.get(this.activity.loyaltySpinner.getSelectedItemPosition()).equals("Select Loyalty To Ici") ? "-1" : this.activity.loyaltyIds.get(this.activity.loyaltySpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setClassification(this.activity.classificationField.getText().toString());
        newDoctorJson2.setFrequency(this.activity.frequencyIds.get(this.activity.frequencySpinner.getSelectedItemPosition()).equals("Select Frequency") ? "-1" : this.activity.frequencyIds.get(this.activity.frequencySpinner.getSelectedItemPosition()).toString());
        newDoctorJson2.setTerritory(this.activity.territoryField.getText().toString());
        String imsBrick;
        // Unlike the other spinners, the selected IMS brick id is stored without toString().
        if (this.activity.imsBrickIds.get(this.activity.imsBrickSpinner.getSelectedItemPosition()).equals("Select Ims Bricks")) {
          imsBrick = str;
        } else {
          imsBrick = this.activity.imsBrickIds.get(this.activity.imsBrickSpinner.getSelectedItemPosition());
        } 
        newDoctorJson2.setIMSBrick(imsBrick);
        newDoctorJson2.setLatitude(String.valueOf(this.activity.currentLocation.getLatitude()));
        newDoctorJson2.setLongitude(String.valueOf(this.activity.currentLocation.getLongitude()));
        newDoctorJson2.setRemarks("");
        // Only leading and trailing whitespace is removed here; inner spaces stay.
        newDoctorJson2.setDocNameWithoutSpaces(this.activity.doctorNameField.getText().toString().trim());
        newDoctorJson2.setMorningAddressPracticeWithoutSpaces(this.activity.address1Field.getText().toString().trim());
        newDoctorJson2.setOtherDoctorType(this.activity.otherDoctorType);
        newDoctorJson2.setOtherPlaceOfCalling(this.activity.otherPlaceOfCalling);
        newDoctorJson2.setQualificationOther(this.activity.otherQualification);
        this.activity.doctorJsons.add(newDoctorJson2);
        // The TypeToken keeps the List<NewDoctorJson> element type for Gson, which erasure would
        // otherwise lose.
        Type type = (new TypeToken<List<NewDoctorJson>>() {
          }).getType();
        String json = this.activity.gson.toJson(this.activity.doctorJsons, type);
        // The JSON is passed as the task argument, and the same record is passed too so the task
        // can refer to it.
        this.activity.new UploadDoctorTask(this.activity, this.activity.doctorJsons.get(0)).execute(new String[] {json});
        return;
      } 
    } else {
      // Offline path: same fields as above, but latitude and longitude stay empty strings.
      this.activity.doctorJsons = new ArrayList<>();
      NewDoctorJson newDoctorJson3 = new NewDoctorJson();
      newDoctorJson3.setPMDC(this.activity.pmdcField.getText().toString());
      newDoctorJson3.setDoctorName(this.activity.doctorNameField.getText().toString());
      newDoctorJson3.setGender(this.activity.genderIds.get(this.activity.genderSpinner.getSelectedItemPosition()).equals("Select Gender") ? "-1" : this.activity.genderIds.get(this.activity.genderSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setEmployeeId(this.activity.preferences.getString("empid", ""));
      newDoctorJson3.setSpecialty(this.activity.specialityIds.get(this.activity.specialitySpinner.getSelectedItemPosition()).equals("Select Speciality") ? "-1" : this.activity.specialityIds.get(this.activity.specialitySpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setQualification(this.activity.qualificationIds.get(this.activity.qualificationSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.activity.qualificationIds.get(this.activity.qualificationSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setTitle(this.activity.titleIds.get(this.activity.titleSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.activity.titleIds.get(this.activity.titleSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setEmail(this.activity.emailField.getText().toString());
      newDoctorJson3.setCellNumber(this.activity.cellNumberField.getUnMaskedText());
      newDoctorJson3.setLandline(this.activity.landlineField.getUnMaskedText());
      newDoctorJson3.setCNIC(this.activity.cnicField.getUnMaskedText());
      newDoctorJson3.setDOB(NewDoctorActivtiy.birthDateField.getText().toString());
      newDoctorJson3.setGraduationDate(NewDoctorActivtiy.gradYearField.getText().toString());
      newDoctorJson3.setWeddingDate(NewDoctorActivtiy.anniversaryField.getText().toString());
      newDoctorJson3.setHobbies(this.activity.hobbiesField.getText().toString());
      newDoctorJson3.setAddress(this.activity.addressField.getText().toString());
      newDoctorJson3.setDoctorType(this.activity.doctorTypeIds.get(this.activity.doctorTypeSpinner.getSelectedItemPosition()).equals("Select Doctor Type") ? "-1" : this.activity.doctorTypeIds.get(this.activity.doctorTypeSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setIsDispensing(this.activity.dispensingIds.get(this.activity.dispensingSpinner.getSelectedItemPosition()).equals("Select Dispensing/Non Dispensing") ? "-1" : this.activity.dispensingIds.get(this.activity.dispensingSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setAvgPatientPerDay(this.activity.avgPatientsIds.get(this.activity.avgPatientsSpinner.getSelectedItemPosition()).equals("Select Average Number of Patients/Day") ? "-1" : this.activity.avgPatientsIds.get(this.activity.avgPatientsSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setMorningAddressPractice(this.activity.address1Field.getText().toString());
      newDoctorJson3.setNearbyPharmacy1(this.activity.pharmacy1Field.getText().toString());
      newDoctorJson3.setEveningAddressPractice(this.activity.address2Field.getText().toString());
      newDoctorJson3.setNearbyPharmacy2(this.activity.pharmacy2Field.getText().toString());
      List list = this.activity.dayOfCallingSpinner.getSelectedItems();
      // comma separated list of the selected days
      String days = "";
      for (int b = 0; b < list.size(); b++) {
        StringBuilder builder = new StringBuilder(days);
        if (b == list.size() - 1) {
          builder.append(((v0.a_2)list.get(b)).d);
        } else {
          builder.append(((v0.a_2)list.get(b)).d);
          builder.append(",");
        }
        days = builder.toString();
      } 
      newDoctorJson3.setPreferredDay(days);
      newDoctorJson3.setPreferredPlace(this.activity.placeOfCallingIds.get(this.activity.placeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Placed of Calling") ? "-1" : this.activity.placeOfCallingIds.get(this.activity.placeOfCallingSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setPreferredTime(this.activity.timeOfCallingIds.get(this.activity.timeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Time of Calling") ? "-1" : this.activity.timeOfCallingIds.get(this.activity.timeOfCallingSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setPriorityBrand1(this.activity.brand1Ids.get(this.activity.brand1Spinner.getSelectedItemPosition()).equals("Select Priority Brand 1 for Categorization") ? "-1" : this.activity.brand1Ids.get(this.activity.brand1Spinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setPriorityBrand2(this.activity.brand2Ids.get(this.activity.brand2Spinner.getSelectedItemPosition()).equals("Select Priority Brand 2 for Categorization") ? "-1" : this.activity.brand2Ids.get(this.activity.brand2Spinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setMarketPotential(this.activity.potentialIds.get(this.activity.marketPotentialSpinner.getSelectedItemPosition()).equals("Select Market Potential") ? "-1" : this.activity.potentialIds.get(this.activity.marketPotentialSpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setLoyaltytoCompany(this.activity.loyaltyIds.get(this.activity.loyaltySpinner.getSelectedItemPosition()).equals("Select Loyalty To Ici") ? "-1" : this.activity.loyaltyIds.get(this.activity.loyaltySpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setClassification(this.activity.classificationField.getText().toString());
      newDoctorJson3.setFrequency(this.activity.frequencyIds.get(this.activity.frequencySpinner.getSelectedItemPosition()).equals("Select Frequency") ? "-1" : this.activity.frequencyIds.get(this.activity.frequencySpinner.getSelectedItemPosition()).toString());
      newDoctorJson3.setTerritory(this.activity.territoryField.getText().toString());
      String imsBrick;
      if (this.activity.imsBrickIds.get(this.activity.imsBrickSpinner.getSelectedItemPosition()).equals("Select Ims Bricks")) {
        imsBrick = str;
      } else {
        imsBrick = this.activity.imsBrickIds.get(this.activity.imsBrickSpinner.getSelectedItemPosition());
      } 
      newDoctorJson3.setIMSBrick(imsBrick);
      newDoctorJson3.setLatitude("");
      newDoctorJson3.setLongitude("");
      newDoctorJson3.setRemarks("");
      newDoctorJson3.setDocNameWithoutSpaces(this.activity.doctorNameField.getText().toString().trim());
      newDoctorJson3.setMorningAddressPracticeWithoutSpaces(this.activity.address1Field.getText().toString().trim());
      newDoctorJson3.setOtherDoctorType(this.activity.otherDoctorType);
      newDoctorJson3.setOtherPlaceOfCalling(this.activity.otherPlaceOfCalling);
      newDoctorJson3.setQualificationOther(this.activity.otherQualification);
      this.activity.doctorJsons.add(newDoctorJson3);
      Type type = (new TypeToken<List<NewDoctorJson>>() {
        }).getType();
      // The JSON built here is thrown away; LocationUploadTask only gets the record object.
      this.activity.gson.toJson(this.activity.doctorJsons, type);
      LocationManager locationManager = (LocationManager)this.activity.getSystemService("location");
      // Either provider is enough; with both off the toast below is shown and nothing is queued.
      if (locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) {
        this.activity.new LocationUploadTask(this.activity.doctorJsons.get(0)).execute(new Void[0]);
        return;
      } 
    } 
    // Reached when online without a positive fix, or offline with location providers off.
    Toast.makeText(this.activity, "Couldn't get the location. Make sure location is enabled on the device", 1).show();
  }
}
