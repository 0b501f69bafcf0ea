/*
 * Holds a set of theme colour values and their timestamps as plain strings, with one getter and
 * one setter per field and no parsing or checking of its own. Each field starts as an empty
 * string, so a key that never arrives, or a field never set, reads back as "" rather than null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can fill this class through its implicit no-argument constructor, mapping each snake_case
 * key named in SerializedName onto the matching field.
 */
public class Theme {

  /**
   * Expose matters only to a Gson instance built to exclude fields without it; otherwise Gson
   * handles these fields either way.
   */
  @SerializedName("id")
  @Expose
  private String id = "";

  /**
   * Colour values are kept exactly as received; nothing here checks their format.
   */
  @SerializedName("primary_color")
  @Expose
  private String primaryColor = "";

  @SerializedName("primary_text_color")
  @Expose
  private String primaryTextColor = "";

  @SerializedName("secondary_color")
  @Expose
  private String secondaryColor = "";

  @SerializedName("button1_color")
  @Expose
  private String button1Color = "";

  @SerializedName("button1_text_color")
  @Expose
  private String button1TextColor = "";

  @SerializedName("button2_color")
  @Expose
  private String button2Color = "";

  @SerializedName("button2_text_color")
  @Expose
  private String button2TextColor = "";

  /**
   * Timestamps stay strings too, so any ordering or comparison is left to the caller.
   */
  @SerializedName("created_at")
  @Expose
  private String createdAt = "";

  @SerializedName("updated_at")
  @Expose
  private String updatedAt = "";


  public String getButton1Color() {
    return button1Color;
  }

  public String getButton1TextColor() {
    return button1TextColor;
  }

  public String getButton2Color() {
    return button2Color;
  }

  public String getButton2TextColor() {
    return button2TextColor;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getId() {
    return id;
  }

  public String getPrimaryColor() {
    return primaryColor;
  }

  public String getPrimaryTextColor() {
    return primaryTextColor;
  }

  public String getSecondaryColor() {
    return secondaryColor;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   * Setters store whatever they are given, including null, which then replaces the empty-string
   * default.
   */
  public void setButton1Color(String button1Color) {
    this.button1Color = button1Color;
  }

  public void setButton1TextColor(String button1TextColor) {
    this.button1TextColor = button1TextColor;
  }

  public void setButton2Color(String button2Color) {
    this.button2Color = button2Color;
  }

  public void setButton2TextColor(String button2TextColor) {
    this.button2TextColor = button2TextColor;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPrimaryColor(String primaryColor) {
    this.primaryColor = primaryColor;
  }

  public void setPrimaryTextColor(String primaryTextColor) {
    this.primaryTextColor = primaryTextColor;
  }

  public void setSecondaryColor(String secondaryColor) {
    this.secondaryColor = secondaryColor;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }
}
