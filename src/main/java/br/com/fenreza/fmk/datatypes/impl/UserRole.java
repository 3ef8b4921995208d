package br.com.fenreza.fmk.datatypes.impl;

/**
 * This class represents a system role.
 * 
 */
public final class UserRole extends UserRoleAbst {

    /**
     * Creates a instance of this class
     * 
     * @param id Description identifier.
     * @param description Role description
     */
    public UserRole(int id, String description) {
        super(id, description);
    }

}
