/*
 * Collects profile-update values as strings and turns them into an array of 38 "Key=value" entries
 * for the caller. Callers set each field through its setter and then call getData, which reads
 * every field through its getter in a fixed order. Most getters wrap the stored value in double
 * quotes at read time and leave the field untouched. The image state, image extension, gender and
 * access key getters differ: they emit the stored value as it is, and when it is null they write a
 * quoted default back into the field, so reading them changes the object.
 */
package com.telmero.afinoslib.socket.object.profile;

/**
 * Holds the inputs for a profile update and renders each one as a "Key=value" string with a quoted
 * value. The getters are not plain accessors: some replace a null field with the default they
 * return.
 */
public class ProfileUpdateProfileInputData {
  /**
   * These three image fields feed the first three entries of getData. Only the content is quoted
   * on read, so the state and extension must already carry any quotes they need.
   */
  private String profileImgState = null;
  private String profileImgExt = null;
  private String profileImgContent = null;
  /**
   * Personal fields, emitted with a P prefix on each key. All but pGender are quoted on read.
   */
  private String pFirstName = null;
  private String pLastName = null;
  private String pDisplayName = null;
  private String pBirthDate = null;
  private String pGender = null;
  private String pCity = null;
  private String pCountry = null;
  private String pAlternativeEmail = null;
  private String pAbout = null;

  /**
   * Business fields, emitted after the personal ones with a B prefix on each key.
   */
  private String bCompany = null;
  private String bJobTitle = null;
  private String bDepartment = null;

  private String bAddress1 = null;
  private String bAddress2 = null;
  private String bStateProvince = null;
  private String bCity = null;
  private String bCountry = null;
  private String bPostalCode = null;
  private String bMobile = null;
  private String bTel = null;
  private String bFax = null;
  private String bEmail = null;
  private String bWebsite = null;

  /**
   * Home fields match the business address and contact fields one for one and are emitted with an
   * H prefix on each key.
   */
  private String hAddress1 = null;
  private String hAddress2 = null;
  private String hStateProvince = null;
  private String hCity = null;
  private String hCountry = null;
  private String hPostalCode = null;
  private String hMobile = null;
  private String hTel = null;
  private String hFax = null;
  private String hEmail = null;
  private String hWebsite = null;

  /**
   * Emitted last by getData and, like pGender, never quoted by its getter.
   */
  private String accessKey = null;

  public String getProfileImgState() {
    // A null state is replaced in the field itself, so the field is no longer null after this
    // call. For example, an unset object returns ProfileImageState="none" and keeps that default
    // until the setter is called again.
    if (profileImgState == null)
      profileImgState = "\"none\"";

    // A non-null value goes out exactly as stored: a field set to abc gives ProfileImageState=abc
    // with no quotes added.
    return "ProfileImageState=" + profileImgState;
  }

  public void setProfileImgState(String profileImgState) {
    // Passing null here brings back the "none" default on the next read.
    this.profileImgState = profileImgState;
  }

  public String getProfileImgExt() {
    // Same write-back as the state getter, but the default is an empty quoted pair, giving
    // ProfileImageExtension="".
    if (profileImgExt == null)
      profileImgExt = "\"\"";

    // A stored value of "jpg", with its quotes, yields ProfileImageExtension="jpg"; a stored value
    // of jpg without quotes yields ProfileImageExtension=jpg.
    return "ProfileImageExtension=" + profileImgExt;
  }

  public void setProfileImgExt(String profileImgExt) {
    this.profileImgExt = profileImgExt;
  }

  /**
   * Wraps the stored content in double quotes, so "abc" returns ProfileImageContent="abc".
   */
  public String getProfileImgContent() {
    String quoted;
    // Unlike the state and extension, the content field is never modified here; null becomes an
    // empty quoted pair only in the returned string.
    if (profileImgContent == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + profileImgContent + "\"";
    }

    return "ProfileImageContent=" + quoted;
  }

  public void setProfileImgContent(String profileImgContent) {
    this.profileImgContent = profileImgContent;
  }

  /**
   * The same pattern is used by every wrapped field below. Null becomes an empty quoted pair. Any
   * other value, including an empty string, is wrapped in double quotes. For example, Ann yields
   * PFirstName="Ann". Quotes inside the value are not escaped.
   */
  public String getpFirstName() {
    String quoted;
    if (pFirstName == null)
      quoted = "\"\"";
    else {
      // An empty string becomes PFirstName="", the same text that null produces, so the output
      // cannot tell an unset field from an empty one.
      quoted = "\"" + pFirstName + "\"";
    }

    return "PFirstName=" + quoted;
  }

  /**
   * Setters store the raw value.
   */
  public void setpFirstName(String pFirstName) {
    this.pFirstName = pFirstName;
  }

  public String getpLastName() {
    String quoted;
    if (pLastName == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + pLastName + "\"";
    }

    return "PLastName=" + quoted;
  }

  public void setpLastName(String pLastName) {
    this.pLastName = pLastName;
  }

  public String getpDisplayName() {
    String quoted;
    if (pDisplayName == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + pDisplayName + "\"";
    }

    return "PDisplayName=" + quoted;
  }

  public void setpDisplayName(String pDisplayName) {
    this.pDisplayName = pDisplayName;
  }

  public String getpBirthDate() {
    String quoted;
    if (pBirthDate == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + pBirthDate + "\"";
    }

    return "PBirthDate=" + quoted;
  }

  public void setpBirthDate(String pBirthDate) {
    this.pBirthDate = pBirthDate;
  }

  public String getpGender() {
    // Gender breaks the quoting pattern of its neighbours: null is overwritten in the field with
    // an empty quoted pair, and a value such as M is returned unquoted as PGender=M.
    if (pGender == null)
      pGender = "\"\"";

    return "PGender=" + pGender;
  }

  public void setpGender(String pGender) {
    // The getter adds no quotes, so a caller that needs a quoted gender must include the quotes in
    // the value passed here.
    this.pGender = pGender;
  }

  public String getpCity() {
    String quoted;
    if (pCity == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + pCity + "\"";
    }

    return "PCity=" + quoted;
  }

  public void setpCity(String pCity) {
    this.pCity = pCity;
  }

  public String getpCountry() {
    String quoted;
    if (pCountry == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + pCountry + "\"";
    }

    return "PCountry=" + quoted;
  }

  public void setpCountry(String pCountry) {
    this.pCountry = pCountry;
  }

  /**
   * The accessor names differ in case from the field name, but the emitted key is still
   * PAlternativeEmail.
   */
  public String getPalternativeEmail() {
    String quoted;
    if (pAlternativeEmail == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + pAlternativeEmail + "\"";
    }

    return "PAlternativeEmail=" + quoted;
  }

  public void setPalternativeEmail(String palternativeEmail) {
    this.pAlternativeEmail = palternativeEmail;
  }

  public String getpAbout() {
    String quoted;
    if (pAbout == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + pAbout + "\"";
    }

    return "PAbout=" + quoted;
  }

  public void setpAbout(String pAbout) {
    this.pAbout = pAbout;
  }

  public String getbCompany() {
    String quoted;
    if (bCompany == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bCompany + "\"";
    }

    return "BCompany=" + quoted;
  }

  public void setbCompany(String bCompany) {
    this.bCompany = bCompany;
  }

  public String getbJobTitle() {
    String quoted;
    if (bJobTitle == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bJobTitle + "\"";
    }

    return "BJobTitle=" + quoted;
  }

  public void setbJobTitle(String bJobTitle) {
    this.bJobTitle = bJobTitle;
  }

  public String getbDepartment() {
    String quoted;
    if (bDepartment == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bDepartment + "\"";
    }

    return "BDepartment=" + quoted;
  }

  public void setbDepartment(String bDepartment) {
    this.bDepartment = bDepartment;
  }

  public String getbAddress1() {
    String quoted;
    if (bAddress1 == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bAddress1 + "\"";
    }

    return "BAddress1=" + quoted;
  }

  public void setbAddress1(String bAddress1) {
    this.bAddress1 = bAddress1;
  }

  public String getbAddress2() {
    String quoted;
    if (bAddress2 == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bAddress2 + "\"";
    }

    return "BAddress2=" + quoted;
  }

  public void setbAddress2(String bAddress2) {
    this.bAddress2 = bAddress2;
  }

  public String getbStateProvince() {
    String quoted;
    if (bStateProvince == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bStateProvince + "\"";
    }

    return "BStateProvince=" + quoted;
  }

  public void setbStateProvince(String bStateProvince) {
    this.bStateProvince = bStateProvince;
  }

  public String getbCity() {
    String quoted;
    if (bCity == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bCity + "\"";
    }

    return "BCity=" + quoted;
  }

  public void setbCity(String bCity) {
    this.bCity = bCity;
  }

  public String getbCountry() {
    String quoted;
    if (bCountry == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bCountry + "\"";
    }

    return "BCountry=" + quoted;
  }

  public void setbCountry(String bCountry) {
    this.bCountry = bCountry;
  }

  public String getbPostalCode() {
    String quoted;
    if (bPostalCode == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bPostalCode + "\"";
    }

    return "BPostalCode=" + quoted;
  }

  public void setbPostalCode(String bPostalCode) {
    this.bPostalCode = bPostalCode;
  }

  public String getbMobile() {
    String quoted;
    if (bMobile == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bMobile + "\"";
    }

    return "BMobile=" + quoted;
  }

  public void setbMobile(String bMobile) {
    this.bMobile = bMobile;
  }

  public String getbTel() {
    String quoted;
    if (bTel == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bTel + "\"";
    }

    return "BTel=" + quoted;
  }

  public void setbTel(String bTel) {
    this.bTel = bTel;
  }

  public String getbFax() {
    String quoted;
    if (bFax == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bFax + "\"";
    }

    return "BFax=" + quoted;
  }

  public void setbFax(String bFax) {
    this.bFax = bFax;
  }

  public String getbEmail() {
    String quoted;
    if (bEmail == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bEmail + "\"";
    }

    return "BEmail=" + quoted;
  }

  public void setbEmail(String bEmail) {
    this.bEmail = bEmail;
  }

  public String getbWebsite() {
    String quoted;
    if (bWebsite == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + bWebsite + "\"";
    }

    return "BWebsite=" + quoted;
  }

  public void setbWebsite(String bWebsite) {
    this.bWebsite = bWebsite;
  }

  public String gethAddress1() {
    // Home getters follow the wrapped pattern exactly and differ from the business ones only by
    // the H key prefix.
    String quoted;
    if (hAddress1 == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hAddress1 + "\"";
    }

    return "HAddress1=" + quoted;
  }

  public void sethAddress1(String hAddress1) {
    this.hAddress1 = hAddress1;
  }

  public String gethAddress2() {
    String quoted;
    if (hAddress2 == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hAddress2 + "\"";
    }

    return "HAddress2=" + quoted;
  }

  public void sethAddress2(String hAddress2) {
    this.hAddress2 = hAddress2;
  }

  public String gethStateProvince() {
    String quoted;
    if (hStateProvince == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hStateProvince + "\"";
    }

    return "HStateProvince=" + quoted;
  }

  public void sethStateProvince(String hStateProvince) {
    this.hStateProvince = hStateProvince;
  }

  public String gethCity() {
    String quoted;
    if (hCity == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hCity + "\"";
    }

    return "HCity=" + quoted;
  }

  public void sethCity(String hCity) {
    this.hCity = hCity;
  }

  public String gethCountry() {
    String quoted;
    if (hCountry == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hCountry + "\"";
    }

    return "HCountry=" + quoted;
  }

  public void sethCountry(String hCountry) {
    this.hCountry = hCountry;
  }

  public String gethPostalCode() {
    String quoted;
    if (hPostalCode == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hPostalCode + "\"";
    }

    return "HPostalCode=" + quoted;
  }

  public void sethPostalCode(String hPostalCode) {
    this.hPostalCode = hPostalCode;
  }

  public String gethMobile() {
    String quoted;
    if (hMobile == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hMobile + "\"";
    }

    return "HMobile=" + quoted;
  }

  public void sethMobile(String hMobile) {
    this.hMobile = hMobile;
  }

  public String gethTel() {
    String quoted;
    if (hTel == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hTel + "\"";
    }

    return "HTel=" + quoted;
  }

  public void sethTel(String hTel) {
    this.hTel = hTel;
  }

  public String gethFax() {
    String quoted;
    if (hFax == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hFax + "\"";
    }

    return "HFax=" + quoted;
  }

  public void sethFax(String hFax) {
    this.hFax = hFax;
  }

  public String gethEmail() {
    String quoted;
    if (hEmail == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hEmail + "\"";
    }

    return "HEmail=" + quoted;
  }

  public void sethEmail(String hEmail) {
    this.hEmail = hEmail;
  }

  /**
   * Last of the home fields, so this entry sits just before the access key in getData.
   */
  public String gethWebsite() {
    String quoted;
    if (hWebsite == null)
      quoted = "\"\"";
    else {
      quoted = "\"" + hWebsite + "\"";
    }

    return "HWebsite=" + quoted;
  }

  public void sethWebsite(String hWebsite) {
    this.hWebsite = hWebsite;
  }

  public String getAccessKey() {
    // Same write-back as gender: an unset key becomes an empty quoted pair stored in the field, so
    // the final entry reads AccessKey="".
    if (accessKey == null)
      accessKey = "\"\"";

    return "AccessKey=" + accessKey;
  }

  public void setAccessKey(String accessKey) {
    // Stored raw; the getter adds no quotes, so any quoting the output needs must be part of this
    // value.
    this.accessKey = accessKey;
  }

  /**
   * Builds one "Key=value" string per field, in a fixed order: image state, extension and content,
   * then the personal fields, the business fields, the home fields, and the access key last.
   */
  public String[] getData() {
    // Four of these getters write defaults into their fields, so calling getData on a fresh object
    // leaves profileImgState, profileImgExt, pGender and accessKey non-null. The entries come out
    // in field declaration order: 3 image, 9 personal, 14 business, 11 home, then the access key
    // at index 37.
    String[] data = {
        getProfileImgState(), getProfileImgExt(), getProfileImgContent()
        , getpFirstName(), getpLastName(), getpDisplayName(), getpBirthDate()
        , getpGender(), getpCity(), getpCountry(), getPalternativeEmail(), getpAbout()
        , getbCompany(), getbJobTitle(), getbDepartment()
        , getbAddress1(), getbAddress2(), getbStateProvince(), getbCity(), getbCountry(),
        getbPostalCode(), getbMobile(), getbTel(), getbFax(), getbEmail(), getbWebsite()
        , gethAddress1(), gethAddress2(), gethStateProvince(), gethCity(), gethCountry(), gethPostalCode()
        , gethMobile(), gethTel(), gethFax(), gethEmail(), gethWebsite(), getAccessKey()
    };

    // A new array is built on every call, so changing its entries does not alter this object.
    return data;
  }
}
