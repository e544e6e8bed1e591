/*
 * Builds a pair of HeaderFooter objects, each holding one paragraph with a page-number field, laid
 * out from a position code and an alignment code. Every overload passes defaults (position 1,
 * align 2, no run properties, not fixed) into the four-argument createColumns. That method
 * validates the codes, fills in RunProperties, builds one CharacterProperties and copies it for
 * the right side, and picks the HeaderFooter flag and jc values. It then builds both paragraphs
 * through buildColumnSection. Invalid codes yield null rather than an array.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;

/**
 * <p>
 * Description: object to create a set of columns in a headers or footer
 * </p>
 * 
 */
class ColumnFactory {

	private ColumnFactory() {
	}

	/**
	 * Position 1 and align 2 are the defaults shared by every overload that omits them.
	 */
	public static HeaderFooter[] createColumns() {
		return createColumns( 1, 2,
				null, false );
	}

	public static HeaderFooter[] createColumns( boolean isFixed ) {
		return createColumns( 1, 2,
				null, isFixed );
	}

	public static HeaderFooter[] createColumns( int columnPos, int columnAlign ) {
		return createColumns( columnPos, columnAlign, null, false );
	}

	public static HeaderFooter[] createColumns( int columnPos,
			int columnAlign, boolean isFixed ) {
		return createColumns( columnPos, columnAlign, null, isFixed );
	}

	public static HeaderFooter[] createColumns( RunProperties rp ) {
		return createColumns( 1, 2,
				rp, false );
	}

	public static HeaderFooter[] createColumns( RunProperties rp,
			boolean isFixed ) {
		return createColumns( 1, 2,
				rp, isFixed );
	}

	public static HeaderFooter[] createColumns( int columnPos,
			int columnAlign, RunProperties rp ) {
		return createColumns( columnPos, columnAlign, rp, false );
	}

	public static HeaderFooter[] createColumns( int columnPos,
			int columnAlign, RunProperties rp, boolean isFixed ) {

		{

			if ( Debug.debug ) {
				Debug.myAssert(
						HeaderFooter.isValidJcExt( columnPos ),
						"Invalid position...", true ); //$NON-NLS-1$
			}
		}

		{

			if ( Debug.debug ) {
				Debug.myAssert( CharacterProperties.isValidAlign( columnAlign ), "Invalid align...", true ); //$NON-NLS-1$
			}
		}

		{

			// The debug assertions above only report; this check is what actually rejects bad
			// codes in every build. SectionProperties.insertColumns skips a null result.
			if ( !HeaderFooter.isValidJcExt( columnPos )
					|| !CharacterProperties.isValidAlign( columnAlign ) ) {
				return null;
			}
		}

		{

			if ( rp == null ) {
				// A fresh RunProperties is needed because rp is cloned further down for the right
				// side and for the dash runs.
				rp = new RunProperties();
			}
		}

		{

			CharacterProperties cp = buildColumnProperties( columnPos,
					columnAlign );
			CharacterProperties leftCharProps = cp;
			// The right side gets cp.clone() rather than cp, so the two paragraphs are not handed
			// the same CharacterProperties reference.
			CharacterProperties rightCharProps = (CharacterProperties) cp
					.clone();

			HeaderFooter leftHe = null;
			HeaderFooter rightHe = null;

			{

				// Position 0 passes true to both constructors; positions 1 to 4 pass false.
				switch ( columnPos ) {

					case 0:
						leftHe = new HeaderFooter( true );
						rightHe = new HeaderFooter( true );
						break;

					case 1:
					case 2:
					case 3:
					case 4:
						leftHe = new HeaderFooter( false );
						rightHe = new HeaderFooter( false );
						break;
				}
			}

			// Index 1 marks the left element and index 2 the right one, matching their slots in
			// the returned array.
			leftHe.setIndex( 1 );
			rightHe.setIndex( 2 );

			{

				// Align codes 0 and 3 both give jc 0, 2 and 4 give jc 2, and 1 gives jc 1; for
				// example align 4 sets jc 2 on both sides.
				switch ( columnAlign ) {

					case 0:
					case 3:
						leftHe.setJc( 0 );
						rightHe.setJc( 0 );
						break;

					case 2:
					case 4:
						leftHe.setJc( 2 );
						rightHe.setJc( 2 );
						break;

					case 1:
						leftHe.setJc( 1 );
						rightHe.setJc( 1 );
						break;
				}
			}

			// The left paragraph receives the caller's rp object itself, while the right one
			// receives rp.clone().
			leftHe.setParagraph( buildColumnSection( leftCharProps, rp,
					isFixed ) );

			rightHe.setParagraph( buildColumnSection( rightCharProps,
					(RunProperties) rp.clone(), isFixed ) );

			HeaderFooter[] hfs = new HeaderFooter[2];
			hfs[0] = leftHe;
			hfs[1] = rightHe;

			return hfs;
		}
	}

	/**
	 * Builds one paragraph whose runs are, in order: an optional dash run, a field-begin marker,
	 * the field text run, a field-end marker and an optional dash run. The begin and end
	 * FieldCharElement runs must enclose the text run for the field to be well formed. The
	 * paragraph properties and the field text run share the same rp reference, while each dash run
	 * gets its own clone.
	 */
	private static Paragraph buildColumnSection( CharacterProperties cp,
			RunProperties rp, boolean isFixed ) {
		Paragraph sec = new Paragraph();
		ParagraphProperties pp = new ParagraphProperties();

		pp.setCharacterProperties( cp );
		pp.setRunProperties( rp );
		sec.setProperties( pp );

		if ( isFixed ) {

			RunElement dashLeft = new RunElement();
			TextElement2 tdashLeft = new TextElement2();
			tdashLeft.setText( "\u2015 " ); //$NON-NLS-1$

			dashLeft.setText( tdashLeft );
			dashLeft.setRunProperties( (RunProperties) rp.clone() );
			sec.addRun( dashLeft );
		}

		// Field chars 0 and 2 are written as separate runs on either side of the text run, so
		// their order must stay begin, text, end.
		RunElement beginMarker = new RunElement();
		beginMarker.setFieldChar( new FieldCharElement( 0 ) );
		sec.addRun( beginMarker );

		RunElement pageNumberMarker = new RunElement();
		pageNumberMarker.setText( new TextElement2( 46 ) );
		pageNumberMarker.setRunProperties( rp );
		sec.addRun( pageNumberMarker );

		RunElement endMarker = new RunElement();
		endMarker.setFieldChar( new FieldCharElement( 2 ) );
		sec.addRun( endMarker );

		if ( isFixed ) {

			RunElement dashRight = new RunElement();
			TextElement2 tdashRight = new TextElement2();
			tdashRight.setText( " \u2015" ); //$NON-NLS-1$
			dashRight.setText( tdashRight );
			dashRight.setRunProperties( (RunProperties) rp.clone() );
			sec.addRun( dashRight );
		}

		return sec;
	}

	/**
	 * Every position sets width type 2 and the given alignment; the other settings differ by
	 * position. For example, position 3 gives kind 2, group 1 and spacing 4, and position 4 gives
	 * kind 2, group 1 and offset -20. Positions 0 and 1 share one branch.
	 */
	private static CharacterProperties buildColumnProperties( int columnPos,
			int columnAlign ) {

		CharacterProperties cp = new CharacterProperties();

		{

			switch ( columnPos ) {

				case 0:
				case 1:
					cp.setWidthType( 2 );
					cp.setKind( 0 );
					cp.setGroup( 1 );
					cp.setAlignment( columnAlign );
					cp.setOffset( 1 );
					break;

				case 2:
					cp.setWidthType( 2 );
					cp.setKind( 2 );
					cp.setGroup( 2 );
					cp.setAlignment( columnAlign );
					cp.setSpacing( 2 );
					break;

				case 3:
					cp.setWidthType( 2 );
					cp.setKind( 2 );
					cp.setGroup( 1 );
					cp.setAlignment( columnAlign );
					cp.setSpacing( 4 );
					break;

				case 4:
					cp.setWidthType( 2 );
					cp.setKind( 2 );
					cp.setGroup( 1 );
					cp.setAlignment( columnAlign );
					cp.setOffset( -20 );
					break;
			}
		}

		return cp;
	}

}
