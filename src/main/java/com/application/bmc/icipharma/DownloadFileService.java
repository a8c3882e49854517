package com.application.bmc.icipharma;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DownloadFileService {

    /**
     * Retrofit GET whose path segments are filled from the employee id, login id and current
     * date.
     */
    @GET("FileService.svc/DownloadFileForBMTeam/{empid}/{loginid}/{currentDate}")
    Call<ResponseBody> downloadFile(@Path("empid") String empid, @Path("loginid") String loginid,
            @Path("currentDate") String currentDate);
}
