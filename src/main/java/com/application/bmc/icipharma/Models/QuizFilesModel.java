/*
 * Holds one quiz file record as plain strings: an id, a file name and description, server and
 * local file paths, a page count, start and end dates, a status and a size. It also carries a
 * check flag, a position, a score and a total time. The ten-argument constructor fills the first
 * group in one call, while the no-argument constructor leaves every value to the setters. Nothing
 * is validated or converted, so callers must parse numbers and dates themselves.
 */
package com.application.bmc.icipharma.Models;

public class QuizFilesModel {
    /**
     * Every value, including the page count and the size, is kept as text. The fields have package
     * access, so other classes in this package can read or write them without going through the
     * accessors.
     */
    String FileName, ServerFilePath, LocalFilePath, NumOfPages, Description, Id, StartDate, EndDate, Status, filesize;
    String pdfPosition;
    /**
     * Starts as the text "false", not a boolean, so both constructors begin unchecked. Compare
     * with a literal first: for a new object, "false".equals(getIsChecked()) is true.
     */
    String isChecked = "false";
    String Score;
    String TotalTime;

    /**
     * Leaves every field null except isChecked, which keeps its "false" default.
     */
    public QuizFilesModel() {
    }

    /**
     * The argument order is not the field declaration order: id comes first and filesize last, and
     * all ten are Strings, so swapped arguments still compile. pdfPosition, Score and TotalTime
     * stay null after this constructor.
     */
    public QuizFilesModel(String id, String filename, String desc, String serverfilepath, String localfilepath, String numofpages, String startdate, String enddate, String status, String filesize) {
        this.Id = id;
        this.FileName = filename;
        this.Description = desc;
        this.ServerFilePath = serverfilepath;
        this.LocalFilePath = localfilepath;
        this.NumOfPages = numofpages;
        this.StartDate = startdate;
        this.EndDate = enddate;
        this.Status = status;
        this.filesize = filesize;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getId() {
        return Id;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public String getLocalFilePath() {
        return LocalFilePath;
    }

    public String getNumOfPages() {
        return NumOfPages;
    }

    public String getPdfPosition() {
        return pdfPosition;
    }

    public String getScore() {
        return Score;
    }

    public String getServerFilePath() {
        return ServerFilePath;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStatus() {
        return Status;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public void setLocalFilePath(String localFilePath) {
        LocalFilePath = localFilePath;
    }

    public void setNumOfPages(String numOfPages) {
        NumOfPages = numOfPages;
    }

    public void setPdfPosition(String pdfPosition) {
        this.pdfPosition = pdfPosition;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setServerFilePath(String serverFilePath) {
        ServerFilePath = serverFilePath;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }
}
