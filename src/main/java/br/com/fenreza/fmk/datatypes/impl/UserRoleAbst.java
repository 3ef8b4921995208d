package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IUserRole;

/**
 * This class represents a role of the system.
 * 
 */
public abstract class UserRoleAbst implements IUserRole {

    // The role id
    private int id;

    // The role description
    private String description;

    /**
     * Returns the role id.
     * 
     * @return The role id.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Returns the role description.
     * 
     * @return The role description.
     */
    public String getName() {
        return this.description;
    }

    /**
     * Creates a instance of this class.
     * 
     * @param id The role id
     * @param description The role description
     */
    public UserRoleAbst(int id, String description) {
        this.id = id;
        this.description = description;
    }

}
