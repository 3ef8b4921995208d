package br.com.fenreza.fmk.datatypes.impl;

/**
 * This class represents a principal of a DBMS. This principal stores only the
 * user's identifier and name. More details of the user can be inferred from the
 * system. <code>DBMSPrincipal</code> objects are expected to maintenance low
 * memory usage allowing several instances not compromising.
 * 
 */
public class DBMSPrincipal extends DBMSPrincipalAbst {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a instance of this class with no details.
     */
    public DBMSPrincipal() {
        super();
    }

    /**
     * Creates a instance of this class with the user information.
     * 
     * @param userId The user id
     * @param userName The user name
     */
    public DBMSPrincipal(String userName, int userId) {
        super(userName, userId);
    }

}
