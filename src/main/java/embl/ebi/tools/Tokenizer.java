package embl.ebi.tools;

import embl.ebi.utils.UUtils;

//------------------------------------------------------------------------------
// Tokenizer
//------------------------------------------------------------------------------
/**
 *  Splits a string into tokens, by the rules of {@link UUtils#tokenize(String, String)}.
 */
public class Tokenizer {

	String text;

	//--------------------------------------------------------------------------
	public Tokenizer(final String text) {
		this.text = text;
	}

	//--------------------------------------------------------------------------
	/** The tokens between white space. */
	public String[] tokenize() {
		return UUtils.tokenize(text);
	}

	//--------------------------------------------------------------------------
	/** The tokens between any of the characters of delimiters. */
	public String[] tokenize(final String delimiters) {
		return UUtils.tokenize(text, delimiters);
	}
}
