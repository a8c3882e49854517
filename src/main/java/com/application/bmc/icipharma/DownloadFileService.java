package com.application.bmc.icipharma;

public interface DownloadFileService {

    /**
     * Retrofit-style GET whose path segments are filled from the employee id, login id and current
     * date placeholders.
     */
    @x6.f("FileService.svc/DownloadFileForBMTeam/{empid}/{loginid}/{currentDate}")
    v6.b_2 downloadFile();
}
