/*
 * Describes one file entry with its id, names, server and local paths, page count, date range,
 * status and size, plus a selection flag and a position, all held as Strings. An object comes from
 * either the empty constructor followed by setters or the ten-argument constructor. Both
 * constructors leave pdfPosition null and isChecked at its "false" default.
 */
package com.application.bmc.icipharma.Models;

public class PdfFilesModel {


    /**
     * isChecked is initialised to the text "false", not to a boolean. Field initialisers run
     * before either constructor body, so a new object starts with "false" until setIsChecked
     * changes it, and any test of it must compare strings.
     */
    String Id, FileName, Description, ServerFilePath, LocalFilePath, NumOfPages, StartDate, EndDate, Status, filesize,
            isChecked="false", pdfPosition;


    public PdfFilesModel() {

    }

    /**
     * Argument order follows the field declaration order from id through filesize; isChecked and
     * pdfPosition are not parameters.
     */
    public PdfFilesModel(String id, String fileName, String description, String serverFilePath,
                         String localFilePath, String numOfPages, String startDate, String endDate, String status, String filesize) {
        Id = id;
        FileName = fileName;
        Description = description;
        ServerFilePath = serverFilePath;
        LocalFilePath = localFilePath;
        NumOfPages = numOfPages;
        StartDate = startDate;
        EndDate = endDate;
        Status = status;
        this.filesize = filesize;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getServerFilePath() {
        return ServerFilePath;
    }

    public void setServerFilePath(String serverFilePath) {
        ServerFilePath = serverFilePath;
    }

    public String getLocalFilePath() {
        return LocalFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        LocalFilePath = localFilePath;
    }

    /**
     * NumOfPages and filesize are strings, so a caller doing arithmetic on them must parse them
     * first.
     */
    public String getNumOfPages() {
        return NumOfPages;
    }

    public void setNumOfPages(String numOfPages) {
        NumOfPages = numOfPages;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getPdfPosition() {
        return pdfPosition;
    }

    public void setPdfPosition(String pdfPosition) {
        this.pdfPosition = pdfPosition;
    }
}
