package com.brabelor.musiclib.entity;

import android.graphics.Bitmap;

/**
 * v1 settings of the now-playing notification, part of BaseEntity.
 */
public class NotificationEntity {
    public boolean Large_Icon;
    public Bitmap Large_Icon_Bitmap;
    public int Small_Icon_Res_ID;
    public String Content_Text;
    public String Content_Title;
    public String Content_Ticker;
    public String HomeActClass;
}
