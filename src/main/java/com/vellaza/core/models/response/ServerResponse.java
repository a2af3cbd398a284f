/*
 * Holds a server response as Gson-mapped string fields and exposes them as typed values. URL
 * templates are filled with a wallpaper id, and numeric strings are parsed with 0 as the fallback.
 * Option strings go through AdAvailableOption.get, and the two id lists are turned into Wallpaper
 * lists by WallpaperListHelperKt.
 */
package com.vellaza.core.models.response;

import com.vellaza.core.models.Wallpaper;
import com.google.gson.annotations.SerializedName;
import com.obsavo.wallpaper_support.helpers.AdAvailableOption;

import java.util.List;

public class ServerResponse extends BaseResponse {
    @SerializedName("images_lista")
    public String images_lista;

    @SerializedName("images_set_wallpapers")
    public String images_set_wallpapers;

    @SerializedName("images_pobierz")
    public String images_pobierz;

    @SerializedName("images_share")
    public String images_share;

    @SerializedName("new")
    private String new_ListaId;

    /**
     * Every "[ID]" in the template is replaced with the decimal id, so a template ending in
     * "/[ID]/get" with id 42 ends in "/42/get". A template absent from the response leaves the
     * field null, and the call throws NullPointerException.
     */
    public String getWallpaperDownload(int id) {
        return images_pobierz.replace("[ID]", String.valueOf(id));
    }

    public String getWallpaperSet(int id) {
        return images_set_wallpapers.replace("[ID]", String.valueOf(id));
    }

    public String getWallpaperShare(int id) {
        return images_share.replace("[ID]", String.valueOf(id));
    }

    public String getWallpaperThumb(int id) {
        return images_set_wallpapers.replace("[ID]", String.valueOf(id));
    }

    @SerializedName("top")
    private String top_ListaId;

    @SerializedName("reklama_full_ilosc")
    private String reklama_full_ilosc;

    /**
     * Integer.parseInt throws NumberFormatException for null, blank or non-numeric text, so a
     * missing or malformed value such as "5x" becomes 0 rather than an error. The same fallback is
     * used by the two parsing getters below.
     */
    public int getFullAdsInterval() {
        try {
            return Integer.parseInt(reklama_full_ilosc);
        } catch (NumberFormatException err) {
            return 0;
        }
    }

    @SerializedName("reklama_full_lista_loading_ms")
    private String reklama_full_lista_loading_ms;

    public int getBeforeAdsMessage() {
        try {
            return Integer.parseInt(reklama_full_lista_loading_ms);
        } catch (NumberFormatException err) {
            return 0;
        }
    }

    @SerializedName("reklama_full_pobierz")
    private String reklama_full_pobierz;

    public AdAvailableOption getReklama_full_pobierz() {
        return AdAvailableOption.get(reklama_full_pobierz);
    }


    @SerializedName("reklama_full_ustaw")
    private String reklama_full_ustaw;

    public AdAvailableOption getReklama_full_ustaw() {
        return AdAvailableOption.get(reklama_full_ustaw);
    }

    @SerializedName("reklama_full_share")
    private String reklama_full_share;


    public AdAvailableOption getReklama_full_share() {
        return AdAvailableOption.get(reklama_full_share);
    }

    @SerializedName("reklama_full_wiecej")
    private String reklama_full_wiecej;

    @SerializedName("reklama_full_opcja_przerwa_sekund")
    private String reklama_full_opcja_przerwa_sekund;

    /**
     * Returns a boxed Integer, but the value is never null because the catch supplies 0.
     */
    public Integer getReklama_full_opcja_przerwa_sekund() {
        try {
            return Integer.parseInt(reklama_full_opcja_przerwa_sekund);
        } catch (NumberFormatException err) {
            return 0;
        }
    }

    @SerializedName("reklama_full_set_glowny")
    public boolean enableDownloadButton = true;

    public boolean isEnableDownloadButton() {
        return enableDownloadButton;
    }

    @SerializedName("reklama_full_opcja_pokaz")
    private String reklama_full_opcja_pokaz;

    public String getReklama_full_opcja_pokaz() {
        return reklama_full_opcja_pokaz;
    }

    public List<Wallpaper> getNewWallpapers() {
        return getWallpapers(new_ListaId);
    }

    public List<Wallpaper> getTopWallpapers() {
        return getWallpapers(top_ListaId);
    }

    /**
     * Both list getters pass the raw id string from the response unchanged; how it is split and
     * resolved is left to WallpaperListHelperKt.
     */
    private List<Wallpaper> getWallpapers(String ids) {
        return WallpaperListHelperKt.getWallpapers(ids);
    }
}
