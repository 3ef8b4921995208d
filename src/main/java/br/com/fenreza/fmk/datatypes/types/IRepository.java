/*
 * Describes a repository by id, name, update date and integer match, mismatch and indel values,
 * and can create or remove it, returning a boolean.
 */
package br.com.fenreza.fmk.datatypes.types;

import java.util.Date;

public interface IRepository{

    public int        getId();
    public String     getName();
    public int        getMatch();
    public int        getMismatch();
    public int        getInDel();
    public Date       getUpdateDate();
    public boolean    createRepository();
    public boolean    removeRepository();

}
