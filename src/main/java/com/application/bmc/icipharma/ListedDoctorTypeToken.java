/*
 * Gson TypeToken for List<ListedDoctor>, used when serialising the chosen doctors.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.ListedDoctor;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ListedDoctorTypeToken extends TypeToken<List<ListedDoctor>> {
    public ListedDoctorTypeToken() {}
}
