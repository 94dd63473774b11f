/*
 * Collects ten registration fields and formats them as Key=value entries for getData. Every field
 * except gender is quoted by its getter on each read, with null giving an empty quoted pair and
 * the field left as it was. Gender is appended raw, and reading it while null stores two quote
 * characters in the field, so it is the only getter here that changes state. The entry order in
 * getData follows the field declarations.
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileRegisterInputData {

    /**
     * All ten fields start as null and stay null until set, except gender, which a read can fill.
     */
    private String userName                 = null;
    private String firstName                = null;
    private String lastName                 = null;
    private String password                 = null;
    private String alterEmail               = null;
    private String birthDate                = null;
    private String gender                   = null;
    private String country                  = null;
    private String city                     = null;
    private String interest                 = null;

    public ProfileRegisterInputData() {
        super();
    }

    /**
     * The value is wrapped in quotes. This applies to every quoting getter in this class.
     */
    public String getUserName() {
        String quoted;
        if (this.userName == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.userName + "\"";
        }
        return "UserName=" + quoted;
    }

    /**
     * Setters store the reference as given, including null, and do no validation.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        String quoted;
        if (this.firstName == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.firstName + "\"";
        }
        return "FirstName=" + quoted;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * A null last name yields LastName="", so the entry is still present in getData.
     */
    public String getLastName() {
        String quoted;
        if (this.lastName == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.lastName + "\"";
        }
        return "LastName=" + quoted;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        String quoted;
        if (this.password == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.password + "\"";
        }
        return "Password=" + quoted;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The key is AlternativeEmail, longer than the field name; a@b gives AlternativeEmail="a@b".
     */
    public String getAlterEmail() {
        String quoted;
        if (this.alterEmail == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.alterEmail + "\"";
        }
        return "AlternativeEmail=" + quoted;
    }

    public void setAlterEmail(String alterEmail) {
        this.alterEmail = alterEmail;
    }

    /**
     * The date text is passed through without parsing or format checks, so whatever was set
     * appears between the quotes.
     */
    public String getBirthDate() {
        String quoted;
        if (this.birthDate == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.birthDate + "\"";
        }
        return "BirthDate=" + quoted;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Value M gives Gender=M with no quotes, unlike its neighbours; an unset gender gives
     * Gender="" and leaves "" in the field for later reads.
     */
    public String getGender() {
        if (this.gender == null) {
            this.gender = "\"\"";
        }
        return "Gender=" + this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Country and the following city getter each quote on their own, so France gives
     * Country="France".
     */
    public String getCountry() {
        String quoted;
        if (this.country == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.country + "\"";
        }
        return "Country=" + quoted;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        String quoted;
        if (this.city == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.city + "\"";
        }
        return "City=" + quoted;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Interest holds one string; whatever separators it contains are kept inside the quotes as
     * they are.
     */
    public String getInterest() {
        String quoted;
        if (this.interest == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.interest + "\"";
        }
        return "Interest=" + quoted;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * The ten entries go in a fixed order: UserName, FirstName, LastName, Password,
     * AlternativeEmail, BirthDate, Gender, Country, City, Interest. Consumers that read by
     * position depend on this order.
     */
    public String[] getData() {
        String data[] = new String[] {

                this.getUserName(),
                this.getFirstName(),
                this.getLastName(),
                this.getPassword(),
                this.getAlterEmail(),
                this.getBirthDate(),
                this.getGender(),
                this.getCountry(),
                this.getCity(),
                this.getInterest()
        };
        return data;
    }
}
