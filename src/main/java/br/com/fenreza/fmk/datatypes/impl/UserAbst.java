package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IUser;
import br.com.fenreza.fmk.datatypes.types.IUserGroup;
import br.com.fenreza.fmk.datatypes.types.IUserRole;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class represents a user of the system.
 * 
 */
public abstract class UserAbst implements IUser {

    // The user id
    private int id;

    // The name of the user
    private String name;

    // The user login
    private String login;

    // The user password
    private String password;

    // The user e-mail
    private String email;

    // Flag for identifying if this user is blocked or not
    private boolean blocked;

    // The map of group roles
    private HashMap<IUserGroup, IUserRole[]> groupRoles;

    /**
     * Returns the user id.
     * 
     * @return The user id.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Returns the name of the user.
     * 
     * @return The name of the user.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the user login.
     * 
     * @return The user login.
     */
    public String getLogin() {
        return login;
    }

    /**
     * Returns the user password.
     * 
     * @return The user password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Returns the user e-mail.
     * 
     * @return The user e-mail
     */
    public String getEmail() {
        return email;
    }

    /**
     * Returns an map with the roles of this user. So, the key of this map is
     * the user group and the value of this map is an array of user roles of
     * this group.
     * 
     * @return An map with the roles of this user.
     */
    public HashMap<IUserGroup, IUserRole[]> getGroupRoles() {
        HashMap<IUserGroup, IUserRole[]> toReturn = new HashMap<IUserGroup, IUserRole[]>();
        Iterator<IUserGroup> i = this.groupRoles.keySet().iterator();
        while (i.hasNext()) {
            IUserGroup ug = i.next();
            toReturn.put(ug, this.groupRoles.get(ug));
        }
        return toReturn;
    }

    /**
     * Creates a instance of this class with all user information available.
     * 
     * @param id The user id
     * @param name The user name
     * @param login The user login
     * @param email The user e-mail
     * @param groupRoles The group roles assigned to this user
     * @param password The user password
     * @param blocked If this user is blocked
     */
    public UserAbst(
            int id, String name, String login, String email, HashMap<IUserGroup, IUserRole[]> groupRoles, String password, boolean blocked) {
        this.id = id;
        this.name = name;
        this.login = login;
        this.email = email;
        this.groupRoles = groupRoles;
        this.password = password;
        this.blocked = blocked;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.IUser#isBlocked()
     */
    public boolean isBlocked() {
        return this.blocked;
    }


}
