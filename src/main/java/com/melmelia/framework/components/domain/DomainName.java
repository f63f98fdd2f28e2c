/*
 * Pairs a domain name with whether it can be registered. isAvailable is a boxed Boolean, so it
 * stays null until set, and toString then prints it as null.
 */
package com.melmelia.framework.components.domain;

/**
 * 域名及其是否可注册
 */
public class DomainName {

    private String name;

    private Boolean isAvailable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Override
    public String toString() {
        return "DomainName{name=" + name + ", isAvailable=" + isAvailable + "}";
    }
}
