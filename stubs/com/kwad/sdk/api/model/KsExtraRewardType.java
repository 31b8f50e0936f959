package com.kwad.sdk.api.model;

/** Stand-in for Kuaishou's extra-reward type marker (com.kwad.sdk.api.model, on no registry). */
public @interface KsExtraRewardType {
}
