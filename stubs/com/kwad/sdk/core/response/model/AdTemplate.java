package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Kuaishou's ad template (com.kwad.sdk.core.response.model, on no registry): its ads' details. */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
