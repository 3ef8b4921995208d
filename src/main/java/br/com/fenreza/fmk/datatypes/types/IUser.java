/*
 * User account data (id, name, login, password, email, blocked flag) plus a map from each
 * IUserGroup to that user's IUserRole array.
 */
package br.com.fenreza.fmk.datatypes.types;

import java.util.HashMap;

public interface IUser{

    public int                                 getId();
    public String                              getName();
    public String                              getLogin();
    public String                              getPassword();
    public String                              getEmail();
    public HashMap<IUserGroup, IUserRole[]>    getGroupRoles();
    public boolean                             isBlocked();

}
