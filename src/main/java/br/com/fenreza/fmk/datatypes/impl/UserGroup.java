package br.com.fenreza.fmk.datatypes.impl;

/**
 * This class represents a group of the system.
 * 
 */
public final class UserGroup extends UserGroupAbst {

    /**
     * Creates a instance of this class
     * 
     * @param id The group identifier
     * @param name The group name
     * @param code The group code
     */
    public UserGroup(int id, String name, String code) {
        super(id, name, code);
    }

}
