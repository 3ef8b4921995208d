package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.alignment.types.IAlignment;
import br.com.fenreza.fmk.jcm.ServiceAbst;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * This class represents an abstract Aligner component
 *
 */
public abstract class Aligner extends ServiceAbst implements Observer,IAlignment {
	
	/**
	 * Configures on start so the weight table exists before any alignment.
	 */
	@Override
	public void start() {
		configure();
	}
	
	/**
	 * Set score values into the score matrix
	 */
	@Override
	public void setScoreValues(int match, int mismatch, int opengap,
			int extendedgap) {
		
	}
	
	/**
	 * Set score values into the score matrix
	 * @param match
	 * @param mismatch
	 * @param gap
	 */
	public void setScoreValues(int match, int mismatch, int gap) {
		
	}
	
	/**
	 * Set the weight table with a FMK Matrix file
	 * @param filename
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	@Override
	public void setScoreValues(String filename)
			throws FileNotFoundException, IOException {
		
	}
	
	/**
	 * Observer update method; reconfigures the aligner
	 */
	@Override
	public void update(Observable o, Object arg) {
		// Any notification reloads the scoring settings; the observable and its argument are
		// ignored.
		configure();
	}
	
	/**
	 * Configure the object according to configuration file
	 */
	abstract protected void configure();
}
