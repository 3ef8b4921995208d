package br.com.fenreza.fmk.datatypes.impl;

import java.util.Date;

/**
 * This class treats a repository.
 * 
 * 
 */
public final class Repository extends RepositoryAbst {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a instance of this class with all information available.
     * 
     * @param id The repository identifier
     * @param name The repository name
     * @param match The match cost
     * @param mismatch The mismatch cost
     * @param indel The indel cost
     * @param updateDate The repository update date
     */
    public Repository(int id, String name, int match, int mismatch, int indel, Date updateDate) {
        super(id, name, match, mismatch, indel, updateDate);
    }

    /**
     * Creates a instance of this class with a no repository id, but with all
     * other information available.
     * 
     * @param name The repository name 
     * @param match The match cost 
     * @param mismatch The mismatch cost
     * @param indel The indel cost
     */
    public Repository(String name, int match, int mismatch, int indel) {
        super(name, match, mismatch, indel);
    }

    /**
     * Creates a instance of this class with a repository id and name available.
     * 
     * @param id The repository identifier
     * @param name The repository name
     */
    public Repository(int id, String name) {
        super(id, name);
    }

    /**
     * Creates a instance of this class with only the repository name available.
     * 
     * @param name The repository name
     */
    public Repository(String name) {
        super(name);
    }

    /**
     * Creates a instance of this class with only the repository identifier
     * available.
     * 
     * @param id The repository identifier
     */
    public Repository(int id) {
        super(id);
    }

}
