package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IRepository;

import java.io.Serializable;
import java.util.Date;

/**
 * This class treats a repository.
 * 
 * 
 */
public abstract class RepositoryAbst implements IRepository, Serializable {

    // The repository identifier
    protected int id;

    // The repository name
    protected String name;

    // The match cost
    protected int match;

    // The mismatch cost
    protected int mismatch;

    // The indel cost
    protected int indel;

    // The repository update date
    protected Date updateDate;

    // Used for repository creation
    protected boolean create;

    // Used for repository removal
    protected boolean remove;

    /**
     * Returns the repository identifier.
     * 
     * @return The repository identifier.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Returns the repository name.
     * 
     * @return The repository name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the match cost.
     * 
     * @return The match cost.
     */
    public int getMatch() {
        return this.match;
    }

    /**
     * Returns the mismatch cost.
     * 
     * @return The mismatch cost.
     */
    public int getMismatch() {
        return this.mismatch;
    }

    /**
     * Returns the indel cost.
     * 
     * @return The indel cost.
     */
    public int getInDel() {
        return this.indel;
    }

    /**
     * Returns the repository update date.
     * 
     * @return The repository update date.
     */
    public Date getUpdateDate() {
        return this.updateDate;
    }
    
    /**
     * Returns the creation flag.
     * 
     * @return The creation flag.
     */
    public boolean createRepository(){
    	return this.create; 
    }
    
    /**
     * Returns the remove flag.
     * 
     * @return The remove flag.
     */
    public boolean removeRepository(){
    	return this.remove;
    	
    }

    /**
     * Creates a instance of this class with all information available except
     * the create / remove flags.
     * 
     * @param id The repository identifier.
     * @param name The repository name.
     * @param match The match cost.
     * @param mismatch The mismatch cost.
     * @param indel The indel cost.
     * @param updateDate The repository update date.
     */
    public RepositoryAbst(int id, String name, int match, int mismatch, int indel, Date updateDate) {
        super();
        this.id = id;
        this.name = name;
        this.match = match;
        this.mismatch = mismatch;
        this.indel = indel;
        this.updateDate = updateDate;
    }
    
    /**
     * Creates a instance of this class with all information available.
     * 
     * @param id The repository identifier.
     * @param name The repository name.
     * @param match The match cost.
     * @param mismatch The mismatch cost.
     * @param indel The indel cost.
     * @param updateDate The importation update date.
     * @param create Used on a repository creation operation.
     * @param remove Used on a repository remotion operation.
     */
    public RepositoryAbst(
            int id, String name, int match, int mismatch, int indel, Date updateDate, boolean create, boolean remove) {
        this(id, name, match, mismatch, indel, updateDate);
        this.create = create;
        this.remove = remove;
    }

    /**
     * Creates a instance of this class with no importation information except
     * the repository id, but with all other information available.
     * 
     * @param name The repository name 
     * @param match The match cost 
     * @param mismatch The mismatch cost
     * @param indel The indel cost
     */
    public RepositoryAbst(String name, int match, int mismatch, int indel) {
        super();
        this.id = -1;
        this.name = name;
        this.match = match;
        this.mismatch = mismatch;
        this.indel = indel;
        this.updateDate = null;
        this.create = true;
        this.remove = false;
    }
    
    /**
     * Creates a instance of this class with no importation information except
     * the repository id and create flag, but with all other information available.
     * 
     * @param name The repository name 
     * @param match The match cost 
     * @param mismatch The mismatch cost
     * @param indel The indel cost
     * @param create If the repository should be created
     */
    public RepositoryAbst(String name, int match, int mismatch, int indel, boolean create) {
        super();
        this.id = -1;
        this.name = name;
        this.match = match;
        this.mismatch = mismatch;
        this.indel = indel;
        this.updateDate = null;
        this.create = create;
        this.remove = false;
    }

    /**
     * Creates a instance of this class with a repository id and name available.
     * 
     * @param id The repository identifier
     * @param name The repository name
     */
    public RepositoryAbst(int id, String name) {
        super();
        this.id = id;
        this.name = name;
        this.match = -1;
        this.mismatch = -1;
        this.indel = -1;
        this.updateDate = null;
        this.create = false;
        this.remove = false;
    }

    /**
     * Creates a instance of this class with only the repository name available.
     * 
     * @param name The repository name
     */
    public RepositoryAbst(String name) {
        super();
        this.id = -1;
        this.name = name;
        this.match = -1;
        this.mismatch = -1;
        this.indel = -1;
        this.updateDate = null;
        this.create = false;
        this.remove = false;
    }

    /**
     * Creates a instance of this class with only the repository identifier
     * available.
     * 
     * @param id The repository identifier
     */
    public RepositoryAbst(int id) {
        super();
        this.id = id;
        this.name = null;
        this.match = -1;
        this.mismatch = -1;
        this.indel = -1;
        this.updateDate = null;
        this.create = false;
        this.remove = false;
    }

}
