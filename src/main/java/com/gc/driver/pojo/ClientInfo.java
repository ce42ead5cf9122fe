package com.gc.driver.pojo;

import java.io.Serializable;

public class ClientInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private int Id;
    private String Name;
    private String ClientName;

    /**
     * Getter for property 'clientName'.
     *
     * @return Value for property 'clientName'.
     */
    public String getClientName() {
        // Null is mapped to "", so callers never see null; for example, an unset ClientName reads
        // as "". The stored field still holds null.
        return ClientName==null?"":ClientName;
    }

    /**
     * Getter for property 'id'.
     *
     * @return Value for property 'id'.
     */
    public int getId() {
        return Id;
    }

    /**
     * Getter for property 'name'.
     *
     * @return Value for property 'name'.
     */
    public String getName() {
        // Unlike getClientName, this returns Name unchanged, including null.
        return Name;
    }

    /**
     * Setter for property 'clientName'.
     *
     * @param clientName Value to set for property 'clientName'.
     */
    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    /**
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(int id) {
        Id = id;
    }

    /**
     * Setter for property 'name'.
     *
     * @param name Value to set for property 'name'.
     */
    public void setName(String name) {
        Name = name;
    }
}
