package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IDBMSPrincipal;

/**
 * This class represents a principal of a DBMS. This principal stores only the
 * user's identifier and name. More details of the user can be inferred from the
 * system. <code>DBMSPrincipal</code> objects are expected to maintenance low
 * memory usage allowing several instances not compromising.
 * 
 */
public abstract class DBMSPrincipalAbst implements IDBMSPrincipal {

    // User identifier
    private final int userId;

    // User name
    private final String name;

    /**
     * Creates a instance of this class with no details.
     */
    public DBMSPrincipalAbst() {
        name = "";
        userId = -1;
    }

    /**
     * Creates a instance of this class with the user information.
     * 
     * @param userId
     *            The user id
     * @param userName
     *            The user name
     */
    public DBMSPrincipalAbst(String userName, int userId) {
        this.name = userName;
        this.userId = userId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (obj instanceof DBMSPrincipalAbst) return ((DBMSPrincipalAbst) obj).getName().equals(
                this.name)
                && ((DBMSPrincipalAbst) obj).getUserId() == this.userId;
        else return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.IDBMSPrincipal#getName()
     */
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.IDBMSPrincipal#getUserId()
     */
    public int getUserId() {
        return userId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return name.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return userId + ":" + name;
    }

}
