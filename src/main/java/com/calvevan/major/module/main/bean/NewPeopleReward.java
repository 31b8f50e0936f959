package com.calvevan.major.module.main.bean;

/** The new user's reward as the server answers a claim. */
public class NewPeopleReward {
}
