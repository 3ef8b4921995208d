package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IUserGroup;
import br.com.fenreza.fmk.datatypes.types.IUserRole;

import java.util.HashMap;

/**
 * This class represents a user of the system.
 * 
 */
public final class User extends UserAbst {

    /**
     * Creates a instance of this class with all user information available.
     * 
     * @param id The user id
     * @param name The user name
     * @param login The user login
     * @param email The user e-mail
     * @param roles The group roles assigned to this user
     * @param password The user password
     * @param blocked If this user is blocked.
     */
    public User(
            int id, String name, String login, String email, HashMap<IUserGroup, IUserRole[]> roles, String password, boolean blocked) {
        super(id, name, login, email, roles, password, blocked);
    }

    /**
     * Creates a instance of this class with the id and the name information.
     * 
     * @param id The user id
     * @param name The user name
     */
    public User(int id, String name) {
        super(id, name, null, null, null, null, false);
    }

}
