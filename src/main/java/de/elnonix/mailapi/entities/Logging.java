/*
 * Immutable log record that Jackson writes as a flat JSON object of seven fields, under the names
 * in each @JsonProperty. It can be built field by field, or from an ApplicationInfo and a
 * Component. In the second form the application supplies facility, platform and version, and the
 * enum supplies its label.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.elnonix.mailapi.properties.ApplicationInfo;

public class

Logging {

    @JsonProperty("facility")
    public final String facility;

    @JsonProperty("component")
    public final String component;

    @JsonProperty("platform")
    public final String platform;

    @JsonProperty("version")
    public final String version;

    @JsonProperty("account")
    public final String account;

    @JsonProperty("code")
    public final int code;

    @JsonProperty("message")
    public final String message;

    

    public Logging(String facility, String component, String platform, String version, String account, int code, String message) {
        this.facility = facility;
        this.component = component;
        this.platform = platform;
        this.version = version;
        this.account = account;
        this.code = code;
        this.message = message;
    }

    /**
     * Delegates to the full constructor, so applicationInfo and component must not be null. The
     * component field gets the enum's label: CLOUD, for example, gives "Cloud".
     */
    public Logging(ApplicationInfo applicationInfo, Component component, String account, int code, String message) {
        this(applicationInfo.getFacility(), component.value, applicationInfo.getPlatformNameAndVersion(), applicationInfo.getApplicationVersion(), account, code, message);
    }

    

    public enum Component{
        MAIL("Mail"), CLOUD("Cloud");

        private Component(String value) {
            this.value = value;
        }

        /**
         * Package-private label that the delegating constructor copies into the component field.
         */
        String value;
    }

}
