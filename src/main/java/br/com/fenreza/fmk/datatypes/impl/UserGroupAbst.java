package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IUserGroup;

/**
 * This class represents a group of the system.
 * 
 */
public abstract class UserGroupAbst implements IUserGroup {

    // The group id
    private int id;

    // The group name
    private String name;

    // The group code
    private String code;

    /**
     * Returns the group id.
     * 
     * @return The group id.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Returns the group name.
     * 
     * @return The group name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the group code.
     * 
     * @return The group code.
     */
    public String getCode() {
        return this.code;
    }

    /**
     * Creates a instance of this class.
     * 
     * @param id The group id
     * @param name The group name
     * @param code The group code
     */
    public UserGroupAbst(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

}
