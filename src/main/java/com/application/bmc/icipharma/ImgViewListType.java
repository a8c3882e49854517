/*
 * Gson type token for List<ImgView>; the subclass keeps the element type available at runtime.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.ImgView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ImgViewListType extends TypeToken<List<ImgView>> {
    public ImgViewListType() {}
}
