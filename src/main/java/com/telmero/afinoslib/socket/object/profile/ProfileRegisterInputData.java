package com.telmero.afinoslib.socket.object.profile;

/**
 * Every field except Gender is wrapped in quotes. There is no access key in this request.
 */
public class ProfileRegisterInputData {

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
     * Each call wraps the stored value again, so build the request once per instance. This applies
     * to every quoting getter in this class.
     */
    public String getUserName() {
        if (this.userName == null) {
            this.userName = "\"\"";
        } else {
            this.userName = "\"" + this.userName + "\"";
        }
        return "UserName=" + this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        if (this.firstName == null) {
            this.firstName = "\"\"";
        } else {
            this.firstName = "\"" + this.firstName + "\"";
        }
        return "FirstName=" + this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        if (this.lastName == null) {
            this.lastName = "\"\"";
        } else {
            this.lastName = "\"" + this.lastName + "\"";
        }
        return "LastName=" + this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        if (this.password == null) {
            this.password = "\"\"";
        } else {
            this.password = "\"" + this.password + "\"";
        }
        return "Password=" + this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The wire key is AlternativeEmail, not the field name.
     */
    public String getAlterEmail() {
        if (this.alterEmail == null) {
            this.alterEmail = "\"\"";
        } else {
            this.alterEmail = "\"" + this.alterEmail + "\"";
        }
        return "AlternativeEmail=" + this.alterEmail;
    }

    public void setAlterEmail(String alterEmail) {
        this.alterEmail = alterEmail;
    }

    public String getBirthDate() {
        if (this.birthDate == null) {
            this.birthDate = "\"\"";
        } else {
            this.birthDate = "\"" + this.birthDate + "\"";
        }
        return "BirthDate=" + this.birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Gender is sent unquoted, unlike the other fields. A null becomes the empty quote pair.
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

    public String getCountry() {
        if (this.country == null) {
            this.country = "\"\"";
        } else {
            this.country = "\"" + this.country + "\"";
        }
        return "Country=" + this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        if (this.city == null) {
            this.city = "\"\"";
        } else {
            this.city = "\"" + this.city + "\"";
        }
        return "City=" + this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInterest() {
        if (this.interest == null) {
            this.interest = "\"\"";
        } else {
            this.interest = "\"" + this.interest + "\"";
        }
        return "Interest=" + this.interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * The ten entries go in a fixed order: UserName, FirstName, LastName, Password,
     * AlternativeEmail, BirthDate, Gender, Country, City, Interest. Consumers that read by
     * position depend on this order, and a second call would double-quote every field except
     * Gender.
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
