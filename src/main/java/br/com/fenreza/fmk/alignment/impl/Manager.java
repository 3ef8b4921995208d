/*
 * Sets up the alignment component. It creates five aligners: quadratic-space aligners with affine
 * and with simple gap penalties, linear-space affine and simple aligners, and a star aligner. Each
 * one is registered under its interface name, and all five are added as parameter observers. The
 * aligners read their settings through this manager's configuration, and QuadraticSpaceAlignment
 * casts that configuration to AlignerInternalConfiguration.
 */
package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.exceptions.FenrezaException;
import br.com.fenreza.fmk.jcm.InternalConfiguration;
import br.com.fenreza.fmk.jcm.ManagerAbst;

class Manager extends ManagerAbst {

	public Manager() throws FenrezaException {
		super();
		// One class serves both quadratic interfaces, and the mode argument alone decides which
		// score table each instance builds.
		QuadraticSpaceAlignment aqalign = new QuadraticSpaceAlignment(this,
				QuadraticSpaceAlignment.AFFINE_GAP_PENALTY);
		this.setProvidedInterface(
				"br.com.fenreza.fmk.alignment.types.IAffineQuadraticSpaceAlignment",
				aqalign);

		QuadraticSpaceAlignment sqalign = new QuadraticSpaceAlignment(this,
				QuadraticSpaceAlignment.SIMPLE_GAP_PENALTY);
		this.setProvidedInterface(
				"br.com.fenreza.fmk.alignment.types.ISimpleQuadraticSpaceAlignment",
				sqalign);

		AffineLinearSpaceAlignment alalign = new AffineLinearSpaceAlignment(
				this);
		this.setProvidedInterface(
				"br.com.fenreza.fmk.alignment.types.IAffineLinearSpaceAlignment",
				alalign);

		SimpleLinearSpaceAlignment slalign = new SimpleLinearSpaceAlignment(
				this);
		this.setProvidedInterface(
				"br.com.fenreza.fmk.alignment.types.ISimpleLinearSpaceAlignment",
				slalign);

		StarAlignmentManager star = new StarAlignmentManager(this);
		this.setProvidedInterface(
				"br.com.fenreza.fmk.alignment.types.IStarAligner",
				star);

		this.addParameterObservers(aqalign, sqalign, alalign, slalign, star);
	}

	@Override
	protected InternalConfiguration createConfigurationManager() {
		// QuadraticSpaceAlignment casts the configuration to this type in its constructor, so
		// returning any other type here makes that cast fail.
		return new AlignerInternalConfiguration();
	}
}
