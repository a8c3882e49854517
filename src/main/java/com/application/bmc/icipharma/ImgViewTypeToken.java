/*
 * Gson TypeToken for List<ImgView>, used when serialising the photos.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.ImgView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ImgViewTypeToken extends TypeToken<List<ImgView>> {
    public ImgViewTypeToken() {}
}
