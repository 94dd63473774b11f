package com.telmero.afinoslib.socket.object.profile;

/**
 * Holds the inputs for a profile update and renders each one as a "Key=value" string with a quoted
 * value. The getters are not plain accessors: each one replaces its field with the quoted or
 * defaulted form it returns.
 */
public class ProfileUpdateProfileInputData {
  /**
   * Every field starts as null, which its getter treats as "not supplied" and renders as a quoted
   * default rather than omitting the key.
   */
  private String profileImgState = null;
  private String profileImgExt = null;
  private String profileImgContent = null;
  private String pFirstName = null;
  private String pLastName = null;
  private String pDisplayName = null;
  private String pBirthDate = null;
  private String pGender = null;
  private String pCity = null;
  private String pCountry = null;
  private String pAlternativeEmail = null;
  private String pAbout = null;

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

  private String accessKey = null;

  /**
   * Unlike most fields, a non-null value is passed through without quotes, so the caller must
   * supply any quoting. Null becomes the quoted word none rather than an empty pair of quotes, and
   * that default is stored back into the field.
   */
  public String getProfileImgState() {
    if (profileImgState == null)
      profileImgState = "\"none\"";

    return "ProfileImageState=" + profileImgState;
  }

  public void setProfileImgState(String profileImgState) {
    this.profileImgState = profileImgState;
  }

  /**
   * A non-null extension is passed through without adding quotes. Null becomes an empty quoted
   * pair, which is stored back into the field.
   */
  public String getProfileImgExt() {
    if (profileImgExt == null)
      profileImgExt = "\"\"";

    return "ProfileImageExtension=" + profileImgExt;
  }

  public void setProfileImgExt(String profileImgExt) {
    this.profileImgExt = profileImgExt;
  }

  /**
   * Wraps the stored content in double quotes and writes that back into the field. The first call
   * on "abc" returns ProfileImageContent="abc", and a second call returns
   * ProfileImageContent=""abc"". Call it once per stored value, or set the value again before
   * calling it again.
   */
  public String getProfileImgContent() {
    if (profileImgContent == null)
      profileImgContent = "\"\"";
    else {
      profileImgContent = "\"" + profileImgContent + "\"";
    }

    return "ProfileImageContent=" + profileImgContent;
  }

  public void setProfileImgContent(String profileImgContent) {
    this.profileImgContent = profileImgContent;
  }

  /**
   * The same pattern is used by every wrapped field below. Null becomes an empty quoted pair. Any
   * other value, including an empty string, is wrapped in double quotes. The result is written
   * back into the field. For example, Ann yields PFirstName="Ann". Quotes inside the value are not
   * escaped.
   */
  public String getpFirstName() {
    if (pFirstName == null)
      pFirstName = "\"\"";
    else {
      pFirstName = "\"" + pFirstName + "\"";
    }

    return "PFirstName=" + pFirstName;
  }

  /**
   * Setters store the raw value. Setting a field again after its getter ran replaces the quoted
   * form, so the next getter call quotes it only once.
   */
  public void setpFirstName(String pFirstName) {
    this.pFirstName = pFirstName;
  }

  public String getpLastName() {
    if (pLastName == null)
      pLastName = "\"\"";
    else {
      pLastName = "\"" + pLastName + "\"";
    }

    return "PLastName=" + pLastName;
  }

  public void setpLastName(String pLastName) {
    this.pLastName = pLastName;
  }

  public String getpDisplayName() {
    if (pDisplayName == null)
      pDisplayName = "\"\"";
    else {
      pDisplayName = "\"" + pDisplayName + "\"";
    }

    return "PDisplayName=" + pDisplayName;
  }

  public void setpDisplayName(String pDisplayName) {
    this.pDisplayName = pDisplayName;
  }

  public String getpBirthDate() {
    if (pBirthDate == null)
      pBirthDate = "\"\"";
    else {
      pBirthDate = "\"" + pBirthDate + "\"";
    }

    return "PBirthDate=" + pBirthDate;
  }

  public void setpBirthDate(String pBirthDate) {
    this.pBirthDate = pBirthDate;
  }

  /**
   * A non-null gender is passed through without quotes, unlike the other personal fields. Null
   * becomes an empty quoted pair, stored back into the field.
   */
  public String getpGender() {
    if (pGender == null)
      pGender = "\"\"";

    return "PGender=" + pGender;
  }

  public void setpGender(String pGender) {
    this.pGender = pGender;
  }

  public String getpCity() {
    if (pCity == null)
      pCity = "\"\"";
    else {
      pCity = "\"" + pCity + "\"";
    }

    return "PCity=" + pCity;
  }

  public void setpCity(String pCity) {
    this.pCity = pCity;
  }

  public String getpCountry() {
    if (pCountry == null)
      pCountry = "\"\"";
    else {
      pCountry = "\"" + pCountry + "\"";
    }

    return "PCountry=" + pCountry;
  }

  public void setpCountry(String pCountry) {
    this.pCountry = pCountry;
  }

  /**
   * The accessor names use "Palternative" while the key sent is "PAlternativeEmail". The key is
   * taken from the literal, not from the method name.
   */
  public String getPalternativeEmail() {
    if (pAlternativeEmail == null)
      pAlternativeEmail = "\"\"";
    else {
      pAlternativeEmail = "\"" + pAlternativeEmail + "\"";
    }

    return "PAlternativeEmail=" + pAlternativeEmail;
  }

  public void setPalternativeEmail(String palternativeEmail) {
    this.pAlternativeEmail = palternativeEmail;
  }

  public String getpAbout() {
    if (pAbout == null)
      pAbout = "\"\"";
    else {
      pAbout = "\"" + pAbout + "\"";
    }

    return "PAbout=" + pAbout;
  }

  public void setpAbout(String pAbout) {
    this.pAbout = pAbout;
  }

  public String getbCompany() {
    if (bCompany == null)
      bCompany = "\"\"";
    else {
      bCompany = "\"" + bCompany + "\"";
    }

    return "BCompany=" + bCompany;
  }

  public void setbCompany(String bCompany) {
    this.bCompany = bCompany;
  }

  public String getbJobTitle() {
    if (bJobTitle == null)
      bJobTitle = "\"\"";
    else {
      bJobTitle = "\"" + bJobTitle + "\"";
    }

    return "BJobTitle=" + bJobTitle;
  }

  public void setbJobTitle(String bJobTitle) {
    this.bJobTitle = bJobTitle;
  }

  public String getbDepartment() {
    if (bDepartment == null)
      bDepartment = "\"\"";
    else {
      bDepartment = "\"" + bDepartment + "\"";
    }

    return "BDepartment=" + bDepartment;
  }

  public void setbDepartment(String bDepartment) {
    this.bDepartment = bDepartment;
  }

  public String getbAddress1() {
    if (bAddress1 == null)
      bAddress1 = "\"\"";
    else {
      bAddress1 = "\"" + bAddress1 + "\"";
    }

    return "BAddress1=" + bAddress1;
  }

  public void setbAddress1(String bAddress1) {
    this.bAddress1 = bAddress1;
  }

  public String getbAddress2() {
    if (bAddress2 == null)
      bAddress2 = "\"\"";
    else {
      bAddress2 = "\"" + bAddress2 + "\"";
    }

    return "BAddress2=" + bAddress2;
  }

  public void setbAddress2(String bAddress2) {
    this.bAddress2 = bAddress2;
  }

  public String getbStateProvince() {
    if (bStateProvince == null)
      bStateProvince = "\"\"";
    else {
      bStateProvince = "\"" + bStateProvince + "\"";
    }

    return "BStateProvince=" + bStateProvince;
  }

  public void setbStateProvince(String bStateProvince) {
    this.bStateProvince = bStateProvince;
  }

  public String getbCity() {
    if (bCity == null)
      bCity = "\"\"";
    else {
      bCity = "\"" + bCity + "\"";
    }

    return "BCity=" + bCity;
  }

  public void setbCity(String bCity) {
    this.bCity = bCity;
  }

  public String getbCountry() {
    if (bCountry == null)
      bCountry = "\"\"";
    else {
      bCountry = "\"" + bCountry + "\"";
    }

    return "BCountry=" + bCountry;
  }

  public void setbCountry(String bCountry) {
    this.bCountry = bCountry;
  }

  public String getbPostalCode() {
    if (bPostalCode == null)
      bPostalCode = "\"\"";
    else {
      bPostalCode = "\"" + bPostalCode + "\"";
    }

    return "BPostalCode=" + bPostalCode;
  }

  public void setbPostalCode(String bPostalCode) {
    this.bPostalCode = bPostalCode;
  }

  public String getbMobile() {
    if (bMobile == null)
      bMobile = "\"\"";
    else {
      bMobile = "\"" + bMobile + "\"";
    }

    return "BMobile=" + bMobile;
  }

  public void setbMobile(String bMobile) {
    this.bMobile = bMobile;
  }

  public String getbTel() {
    if (bTel == null)
      bTel = "\"\"";
    else {
      bTel = "\"" + bTel + "\"";
    }

    return "BTel=" + bTel;
  }

  public void setbTel(String bTel) {
    this.bTel = bTel;
  }

  public String getbFax() {
    if (bFax == null)
      bFax = "\"\"";
    else {
      bFax = "\"" + bFax + "\"";
    }

    return "BFax=" + bFax;
  }

  public void setbFax(String bFax) {
    this.bFax = bFax;
  }

  public String getbEmail() {
    if (bEmail == null)
      bEmail = "\"\"";
    else {
      bEmail = "\"" + bEmail + "\"";
    }

    return "BEmail=" + bEmail;
  }

  public void setbEmail(String bEmail) {
    this.bEmail = bEmail;
  }

  public String getbWebsite() {
    if (bWebsite == null)
      bWebsite = "\"\"";
    else {
      bWebsite = "\"" + bWebsite + "\"";
    }

    return "BWebsite=" + bWebsite;
  }

  public void setbWebsite(String bWebsite) {
    this.bWebsite = bWebsite;
  }

  public String gethAddress1() {
    if (hAddress1 == null)
      hAddress1 = "\"\"";
    else {
      hAddress1 = "\"" + hAddress1 + "\"";
    }

    return "HAddress1=" + hAddress1;
  }

  public void sethAddress1(String hAddress1) {
    this.hAddress1 = hAddress1;
  }

  public String gethAddress2() {
    if (hAddress2 == null)
      hAddress2 = "\"\"";
    else {
      hAddress2 = "\"" + hAddress2 + "\"";
    }

    return "HAddress2=" + hAddress2;
  }

  public void sethAddress2(String hAddress2) {
    this.hAddress2 = hAddress2;
  }

  public String gethStateProvince() {
    if (hStateProvince == null)
      hStateProvince = "\"\"";
    else {
      hStateProvince = "\"" + hStateProvince + "\"";
    }

    return "HStateProvince=" + hStateProvince;
  }

  public void sethStateProvince(String hStateProvince) {
    this.hStateProvince = hStateProvince;
  }

  public String gethCity() {
    if (hCity == null)
      hCity = "\"\"";
    else {
      hCity = "\"" + hCity + "\"";
    }

    return "HCity=" + hCity;
  }

  public void sethCity(String hCity) {
    this.hCity = hCity;
  }

  public String gethCountry() {
    if (hCountry == null)
      hCountry = "\"\"";
    else {
      hCountry = "\"" + hCountry + "\"";
    }

    return "HCountry=" + hCountry;
  }

  public void sethCountry(String hCountry) {
    this.hCountry = hCountry;
  }

  public String gethPostalCode() {
    if (hPostalCode == null)
      hPostalCode = "\"\"";
    else {
      hPostalCode = "\"" + hPostalCode + "\"";
    }

    return "HPostalCode=" + hPostalCode;
  }

  public void sethPostalCode(String hPostalCode) {
    this.hPostalCode = hPostalCode;
  }

  public String gethMobile() {
    if (hMobile == null)
      hMobile = "\"\"";
    else {
      hMobile = "\"" + hMobile + "\"";
    }

    return "HMobile=" + hMobile;
  }

  public void sethMobile(String hMobile) {
    this.hMobile = hMobile;
  }

  public String gethTel() {
    if (hTel == null)
      hTel = "\"\"";
    else {
      hTel = "\"" + hTel + "\"";
    }

    return "HTel=" + hTel;
  }

  public void sethTel(String hTel) {
    this.hTel = hTel;
  }

  public String gethFax() {
    if (hFax == null)
      hFax = "\"\"";
    else {
      hFax = "\"" + hFax + "\"";
    }

    return "HFax=" + hFax;
  }

  public void sethFax(String hFax) {
    this.hFax = hFax;
  }

  public String gethEmail() {
    if (hEmail == null)
      hEmail = "\"\"";
    else {
      hEmail = "\"" + hEmail + "\"";
    }

    return "HEmail=" + hEmail;
  }

  public void sethEmail(String hEmail) {
    this.hEmail = hEmail;
  }

  public String gethWebsite() {
    if (hWebsite == null)
      hWebsite = "\"\"";
    else {
      hWebsite = "\"" + hWebsite + "\"";
    }

    return "HWebsite=" + hWebsite;
  }

  public void sethWebsite(String hWebsite) {
    this.hWebsite = hWebsite;
  }

  /**
   * A non-null key is passed through without quotes. Null becomes an empty quoted pair, stored
   * back into the field.
   */
  public String getAccessKey() {
    if (accessKey == null)
      accessKey = "\"\"";

    return "AccessKey=" + accessKey;
  }

  public void setAccessKey(String accessKey) {
    this.accessKey = accessKey;
  }

  /**
   * Builds one "Key=value" string per field, in a fixed order: image state, extension and content,
   * then the personal fields, the business fields, the home fields, and the access key last.
   * Because every getter it calls rewrites its field, a second call to this method on the same
   * object returns wrapped fields with an extra pair of quotes around them.
   */
  public String[] getData() {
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

    return data;
  }
}
