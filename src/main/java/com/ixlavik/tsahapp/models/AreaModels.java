/*
 * Serializable holder of an area's id, display name and parentId, so it can travel in an Intent
 * extra. The instances MyInformationActivitys builds carry only id and name, leaving parentId
 * null.
 */
package com.ixlavik.tsahapp.models;

import java.io.Serializable;

/**
 * A province or a city of the queryProvCityArea reply. A province's parentId is "0", a city's is
 * its province's id.
 */
public class AreaModels implements Serializable {
    private static final long serialVersionUID = 1;
    private String id;
    private String name;
    private String parentId;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
