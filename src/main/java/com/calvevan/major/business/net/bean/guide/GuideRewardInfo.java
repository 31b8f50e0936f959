package com.calvevan.major.business.net.bean.guide;

/** The new-user guide reward the server grants; the launcher only asks for it. */
public class GuideRewardInfo {
}
