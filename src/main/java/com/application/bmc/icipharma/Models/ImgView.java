/*
 * Pairs an image file name with a second file name string, and can also carry a uri string.
 */
package com.application.bmc.icipharma.Models;

public class ImgView {
    private String fileName;
    private String imagefilename;


    private String img_name_uri;

    /**
     * Only fileName and imagefilename are filled here; img_name_uri stays null until
     * setImg_name_uri runs.
     */
    public ImgView(String img,String imagefilename){
        this.fileName = img;
        this.imagefilename=imagefilename;
    }

    public String getImagefilename() {
        return imagefilename;
    }

    /**
     * Returns fileName, so the accessor name does not match the field it reads.
     */
    public String getImg_name_str(){
        return fileName;
    }

    public String getImg_name_uri(){
        return img_name_uri;
    }

    public void setImagefilename(String imagefilename) {
        this.imagefilename = imagefilename;
    }

    public void setImg_name_str(String str){
        this.fileName = str;
    }

    public void setImg_name_uri(String uri){
        this.img_name_uri = uri;
    }
}
