/*
 * Builds WordprocessingML run output on a RunElement handler from the character properties of a
 * binary Word document read through DocReader. Public write methods first store their arguments
 * (node, mode, context, charProps) in fields that later calls keep reusing. Most then call
 * beginNode, which sets a freshly filled RunProperties on the handler, and finally add one run
 * item such as a break, field character, symbol, note reference, text or drawing. applyAllProps
 * copies every stored character property and routes the sixteen toggle attributes through
 * isAttributeSet, whose result depends on the styled flag, the style sources and shapeInfo. Inline
 * pictures are parsed from the main stream at the fcPic offset, while floating shapes come from
 * the drawing model and become VML groups and leaves, with OLE parts named from the context or
 * from bookmark names.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.writefilter.doc.ContextEntry;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.DocumentStateSaver;
import com.tf.writefilter.doc.OleObjectInfo;
import com.tf.writefilter.doc.drawing.InlinePictureReader;
import com.tf.writefilter.doc.structure.BodyElement;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.CharacterState;
import com.tf.writefilter.doc.structure.FloatingShape;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.PictureInfo;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.doc.structure.TextDirectionProperties;
import com.tf.writefilter.drawing.DrawingModel;
import com.tf.writefilter.drawing.ExtraProperties;
import com.tf.writefilter.drawing.PictContainer;
import com.tf.writefilter.drawing.VmlGroup;
import com.tf.writefilter.drawing.VmlShape;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.ContentEncoder;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.o.OleObject;
import com.tf.writefilter.xmlmodel.wordml.AsianLayout;
import com.tf.writefilter.xmlmodel.wordml.InstructionText;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.InstructionElement;
import com.tf.writefilter.xmlmodel.wordml.ListDefinitions;
import com.tf.writefilter.xmlmodel.wordml.ListPicBullet;
import com.tf.writefilter.xmlmodel.wordml.OcxObject;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.SymbolElement;
import com.tf.writefilter.xmlmodel.wordml.TabStop;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

public class DocumentXmlWriter {

    /**
     * Run that receives every run property set and run item produced here; only the two-argument
     * constructor assigns it, so any method that calls beginNode or touches the handler needs a
     * writer built that way.
     */
    private RunElement handler;
    /**
     * Drawing mode set by writeObject, writeShape and writeEmptyShape; shapeDrawMode reduces it to
     * a layer (1 for modes 1 and 7, else 0), while findShapeIndex, DocumentStateSaver and
     * TableRenderer receive it unchanged.
     */
    private int mode = 0;
    /**
     * Context stack from the latest writeObject, writeShapeRef, writeShape, writeEmptyShape or
     * writeContext call; embedded objects, floating shapes and writeSectionProps read it, and it
     * stays null until one of those calls sets it.
     */
    private ContextStack context = null;
    /**
     * Source of every character property written; it starts as the shared
     * DocReader.characterSprms, is replaced by writeNodeWithCharProps, the writeWith methods and
     * setCharProps, and the new value stays in place for all later calls.
     */
    private CharacterProperties charProps = DocReader.characterSprms;
    /**
     * This and styleSheet below are read only by the styled branch of isAttributeSet, when toggle
     * attributes are resolved against styles.
     */
    private ParagraphPropertyGroup paraProps = DocReader.paragraphSprms;
    private TableProperties styleSheet = DocReader.tableSprms;
    /**
     * Set by writeWithShapeInfo and never cleared; isAttributeSet resolves toggles against it only
     * while styled is false.
     */
    private BodyElement shapeInfo = null;
    
    /**
     * Chooses the style-aware branch of isAttributeSet; beginNode and writeWithFlag set it to true
     * and nothing here sets it back, so once any beginNode-based method has run, every later
     * toggle goes through the style sources.
     */
    private boolean styled = false;
	private DocReader document = null;
	/**
	 * Receives picture bullets in writeShapePicture and is passed to TableRenderer for leaf
	 * shapes; set by writeNodeWithCharProps, writeShapeRef, writeShape and writeEmptyShape.
	 */
	private WriteContext node;
    
    public DocumentXmlWriter(DocReader document) {
        this.document = document;
    }
    
    public DocumentXmlWriter(DocReader document, RunElement handler) {
        this.document = document;
        this.handler = handler;
    }

    /**
     * Replaces both node and charProps before beginNode, so the run properties come from the given
     * charProps; no run item is added.
     */
    public void writeNodeWithCharProps(WriteContext node, CharacterProperties charProps) {
    	this.node = node;
    	this.charProps = charProps;

    	beginNode();
    }
    
    public void writeDocument() {
    	beginNode();
        new PageFieldWriter().write(document, handler);
    }

    /**
     * writeEmbeddedObject relies on both fields: mode picks the drawing layer for inline shapes,
     * and context supplies the paragraph state and the OLE object name.
     */
    public void writeObject(ContextStack context, int mode) {
        this.context = context;
        this.mode = mode;
        beginNode();
        writeEmbeddedObject();
    }

    /**
     * Adds the picture at charProps' fcPic as a picture bullet in node's list definitions without
     * calling beginNode, so the handler is left untouched and charProps must already hold an fcPic
     * value.
     */
    public void writeShapeRef(WriteContext node, ContextStack context) {
    	this.node = node;
    	this.context = context;
        writeShapePicture();
    }
    
    /**
     * The FloatingShape only supplies the shape id through its xaLeft field; if no shape with that
     * id exists in the chosen layer, only the run properties are written.
     */
    public void writeShape(WriteContext node, FloatingShape pos, int mode, ContextStack context) {
    	this.node = node;
        this.mode = mode;
        this.context = context;
        beginNode();
        writeFloatingShape(pos);
        if (DebugLog.xmlEnabled) DebugLog.logLine(0, "--Shape-- ");
    }
    
    public void writeEmptyShape(WriteContext node, int mode, ContextStack context) {
    	this.node = node;
        this.mode = mode;
        this.context = context;
        beginNode();
        writeEmptyDrawing();
    }

    public void writeSeparator() {
        beginNode();
        writeSectionBreak();
    }

    public void writeSeparatorMark() {
        beginNode();
        applySeparatorMark();
    }

    public void writeContinuationSeparator() {
        beginNode();
        applyContinuationSeparator();
    }

    public void writeFootnoteRef() {
        beginNode();
        applyFootnoteRef();
    }

    public void writeEndnoteRef() {
        beginNode();
        applyEndnoteRef();
    }

    public void writeAnnotationRef() {
        beginNode();
        applyAnnotationRef();
    }

    public void writeSymbol() {
        beginNode();
        writeCharCode();
    }

    public void writePageNumber() {
        beginNode();
        applyPageNumber();
    }

    public void writeSoftHyphen() {
        beginNode();
        applySoftHyphen();
    }

    public void writeNoBreakHyphen() {
        beginNode();
        applyNoBreakHyphen();
    }

    public void writePageBreak() {
        beginNode();
        applyPageBreak();
    }

    public void writeTextWrappingBreak() {
        beginNode();
        applyTextWrappingBreak();
    }

    public void writeColumnBreak() {
        beginNode();
        applyColumnBreak();
    }
    
    public void writeContext(ContextStack context) {
        this.context = context;
        beginNode();
        writeSectionProps();
    }

    /**
     * Emits a new field character of type 1 that carries no field data.
     */
    public void writeFieldSeparator() {
        beginNode();
        writeDefaultSection();
    }

    /**
     * Emits a new field character of type 2; charState may be null, and then no field data is
     * attached.
     */
    public void writeBookmark(CharacterState charState) {
        beginNode();
        writeStyleRef(charState);
    }

    public void writeCarriageReturn() {
        beginNode();
        applyCarriageReturn();
    }
        
    /**
     * writeText puts the string into an instruction element through setText, while writeFieldText
     * wraps it in an InstructionText set as the handler's extension.
     */
    public void writeText(String text) {
        beginNode();
        writeInstruction(text);
    }

        
    /**
     * Fills the caller's RunProperties rather than the handler's; the charProps given here stays
     * in place for later calls.
     */
    public void writeWithCharProps(RunProperties props, CharacterProperties charProps) {
        this.charProps = charProps;
        applyAllProps(props);
    }
    
    /**
     * shapeInfo is kept after this call, so later unstyled toggle lookups on this writer also
     * resolve against it.
     */
    public void writeWithShapeInfo(RunProperties props, CharacterProperties charProps, BodyElement shape) {
        this.charProps = charProps;
        this.shapeInfo = shape;
        applyAllProps(props);
    }

    /**
     * Forces the style-aware toggle resolution before props is filled.
     */
    public void writeWithFlag(RunProperties props, CharacterProperties charProps) {
        this.styled = true;
        writeWithCharProps(props, charProps);
    }

    /**
     * A new RunProperties on every call means nothing from an earlier run carries over; the
     * handler must be non-null.
     */
    private void beginNode() {
        styled = true;
        RunProperties props = new RunProperties();
        applyAllProps(props);
        handler.setRunProperties(props);
    }
    
    public void writeFieldText(String text) {
        beginNode();
        writeFieldCode(text);
    }
    
    /**
     * Language ids are written only when the lid group is present, and each of the default, East
     * Asian and bidi ids only when it is stored.
     */
    private void applyFlagProps(RunProperties props) {
        if (charProps.hasLid()) {
            if (charProps.getLidDefault() != null) {
                props.setLangVal(charProps.getLidDefault().intValue()); 
            }
            if (charProps.getLidFE() != null) {
                props.setFareastLang(charProps.getLidFE().intValue()); 
            }
            if (charProps.getLidBi() != null) {
                props.setBidiLang(charProps.getLidBi().intValue()); 
            }
        }
    }    
    
    /**
     * Each AsianLayout flag is set only when true, so false values leave the attribute unset
     * instead of writing false; the id is always copied from lengthValue.
     */
    private void applyBorderProps(RunProperties props) {

        if (charProps.getAsianLayout() != null) {
            TextDirectionProperties textDirection = charProps.getAsianLayout();
            AsianLayout asianLayout = new AsianLayout();   
            asianLayout.setId(textDirection.lengthValue);                 
            if (textDirection.isVerticalText()) {
                asianLayout.setCombine(textDirection.isVerticalText());
            }
            if (textDirection.combineBrackets != 0) {
                asianLayout.setCombineBrackets(textDirection.getCombineBrackets()); 
            }
            if (textDirection.isFitText()) { 
                asianLayout.setVert(textDirection.isFitText()); 
            }
            if (textDirection.isVertCompress()) { 
                asianLayout.setVertCompress(textDirection.isVertCompress()); 
            }
            props.setAsianLayout(asianLayout);
        }
    }    
       
    /**
     * Font indices become names through document.getFontName2; the East Asian slot takes FtcOther
     * and the complex-script slot FtcBi, while the hint takes its name straight from charProps.
     */
    private void applyCodeProps(RunProperties props) {
        if (charProps.getFtcAscii() != null) {
            props.setAsciiFont(document.getFontName2(charProps.getFtcAscii().intValue()));
        }
        if (charProps.getFtcHAnsi() != null) {
            props.setHAnsiFont(document.getFontName2(charProps.getFtcHAnsi().intValue()));
        }
        if (charProps.getFtcOther() != null) {
            props.setEastAsiaFont(document.getFontName2(charProps.getFtcOther().intValue()));
        }
        if (charProps.getFtcBi() != null) {
            props.setCsFont(document.getFontName2(charProps.getFtcBi().intValue()));
        }
        if (charProps.getIdctHint() != null) {
            props.setHintFont(charProps.getIdctHintName());
        }
    }

    /**
     * Each toggle helper below sets one property and passes a fixed option index to
     * isAttributeSet: bold 0, bold cs 1, italic 2, italic cs 3, caps 4, small caps 5, strike 6,
     * double strike 7, outline 8, shadow 9, emboss 10, imprint 11, vanish 12, complex script 13,
     * web hidden 14, rtl 15; keep these pairs intact when moving code.
     */
    private void applyFontProps(RunProperties props) {
        if (charProps.getBold() != null) {
            props.setBold((isAttributeSet(charProps.getBold().intValue(), 0)));
        }
    }

    private void applyColorProps(RunProperties props) {
        if (charProps.getFBoldBi() != null) {
            props.setBoldCs((isAttributeSet(charProps.getFBoldBi().intValue(), 1)));
        }
    }

    private void applySizeProps(RunProperties props) {
        if (charProps.getItalic() != null) {
            props.setItalic((isAttributeSet(charProps.getItalic().intValue(), 2)));
        }
   }

    private void applyStyleProps(RunProperties props) {
        if (charProps.getFItalicBi() != null) {
            props.setItalicCs((isAttributeSet(charProps.getFItalicBi().intValue(), 3)));
        }
   }

    private void applyFontEffects(RunProperties props) {
        if (charProps.getCaps() != null) {
            props.setCaps((isAttributeSet(charProps.getCaps().intValue(), 4)));
        }
    }
    
    private void applyScriptProps(RunProperties props) {
        if (charProps.getSmallCaps() != null) {
            props.setSmallCaps((isAttributeSet(charProps.getSmallCaps().intValue(), 5)));
        }
    }
    
    private void applyHighlightProps(RunProperties props) {
        if (charProps.getStrike() != null) {
            props.setStrike((isAttributeSet(charProps.getStrike().intValue(), 6)));
        }
    }

    private void applySpacingProps(RunProperties props) {
        if (charProps.getDStrike() != null) {
            props.setDoubleStrike((isAttributeSet(charProps.getDStrike().intValue(), 7)));
        }
   
    }

    private void applyIndentProps(RunProperties props) {
        if (charProps.getOutline() != null) {
            props.setOutline((isAttributeSet(charProps.getOutline().intValue(), 8)));
        }
        
    }

    private void applyAlignProps(RunProperties props) {
        if (charProps.getShadow() != null) {
            props.setShadow((isAttributeSet(charProps.getShadow().intValue(), 9)));
        }
        
    }

    private void applyUnderlineProps(RunProperties props) {
        if (charProps.getEmboss() != null) {
            props.setEmboss((isAttributeSet(charProps.getEmboss().intValue(), 10)));
        }
        
    }

    private void applyLanguageProps(RunProperties props) {
        if (charProps.getImprint() != null) {
            props.setImprint((isAttributeSet(charProps.getImprint().intValue(), 11)));
        }
    }
    
    private void applyTabProps(RunProperties props) {
        if (charProps.getVanish() != null) {
            props.setVanish((isAttributeSet(charProps.getVanish().intValue(), 12)));
        }
  
    }

    private void applyNumberingProps(RunProperties props) {
        if (charProps.getComplexScript() != null) {
            props.setComplexScript((isAttributeSet(charProps.getComplexScript().intValue(), 13)));
        }
    }

    private void applyKerningProps(RunProperties props) {
        if (charProps.getFWebHidden()!= null) {
            props.setWebHidden((isAttributeSet(charProps.getFWebHidden().intValue(), 14)));
        }
    }
    
    private void applyShadingProps(RunProperties props) {
        if (charProps.getFBiDi() != null) {
            props.setRtl((isAttributeSet(charProps.getFBiDi().intValue(), 15)));
        }
    }

    private void applyAllProps(RunProperties props) {
        // The style id is set only when istd is stored and the document's style table has an entry
        // for it, so an unknown index writes no style.
        if ((charProps.getIstd() != null) 
            && (document.clxTable.getStyleEntry(charProps.getIstd().intValue()) != null)) {
            props.setStyleId(
                    document.clxTable.getStyleEntry(charProps.getIstd().intValue()));
        }
        applyCodeProps(props);
        applyFontProps(props);
        applyColorProps(props);
        applySizeProps(props);
        applyStyleProps(props);
        applyFontEffects(props);
        applyScriptProps(props);
        applyHighlightProps(props);
        applySpacingProps(props);
        applyIndentProps(props);
        applyAlignProps(props);
        applyUnderlineProps(props);
        applyLanguageProps(props);

        // No-proof and snap-to-grid are written whenever their raw value is stored, using
        // charProps' own booleans rather than isAttributeSet.
        if (charProps.getFNoProof()!= null) {
            props.setNoProof(charProps.isNoProof());
        }
        if (charProps.getUsePgsuSettings()!= null) {
            props.setSnapToGrid(charProps.isUsePgsuSettings());
        }
        applyTabProps(props);
        applyKerningProps(props);
        // An explicit RGB value takes precedence; the indexed colour is used only when no RGB
        // value is stored.
        if (charProps.getIcoRGB() != null) {
            props.setColor(new Color2(charProps.getIcoRGB().intValue()));
        } else if (charProps.getIco() != null) {
            props.setColor(charProps.getColor());
        }
        if (charProps.getDxaSpace() != null) {
            props.setSpacing(charProps.getDxaSpace().intValue());
        }
        if (charProps.getWCharScale() != null) {
           // Values outside 1 to 600 are logged and dropped, so 0 or 601 leave width unset while
           // 100 is written as is.
           if (charProps.getWCharScale().intValue() < 1 
               || charProps.getWCharScale().intValue() > 600 ) {
                if (DebugLog.logEnabled) {
                    DebugLog.logCheck(false, "Invalid Value", true);
                }
            } else {
                props.setWidth(charProps.getWCharScale().intValue());
            }
        }        
        if (charProps.getHpsKern() != null) {
            // Integer division halves the stored value, so 25 becomes 12.
            props.setKerning(charProps.getHpsKern().intValue() / 2);
        }
        if (charProps.getHpsPos() != null) {
            props.setPosition(charProps.getHpsPos().intValue());
        }
        if (charProps.getHpsValue() != null) {
            // The size is getHps() halved as a float, so 21 gives 10.5.
            props.setSize(charProps.getHps() / 2.0F);
        }
        if (charProps.getHpsBi() != null) {
            // Same halving for the complex-script size: 23 gives 11.5.
            props.setCsSize(((float) charProps.getHpsBi().intValue()) / 2);
        }
        if (charProps.getIcoHighlightValue() != null) {
            props.setHighlight(charProps.getIcoHighlight());
        }
        if (charProps.getKul() != null) {
            props.setUnderline(charProps.getUnderlineCode());
        }
        if (charProps.getUnderlineColor() != null) {
            props.setUnderlineColor(new Color2(charProps.getUnderlineColor().intValue()));
        }
        if (charProps.getSfxtText() != null) {
            props.setEffect(charProps.getSfxtTextCode());
        }

        // Borders and shading are delegated: borders to XmlStructureWriter.writeStyleEntry,
        // shading to PropertiesXmlWriter.writeCharProps, which builds a Shading from
        // charProps.getShd().
        if (charProps.getBrc() != null) {
            new XmlStructureWriter().writeStyleEntry(props, charProps);
        }
        if (charProps.getShd() != null) {
            new PropertiesXmlWriter().writeCharProps(props, charProps);
        }
        if (charProps.getFitTextVal() != null) {
            props.setFitTextVal(charProps.getFitTextVal().intValue());
            props.setFitTextId(charProps.getFitTextId().intValue());
        }
        if (charProps.getIssValue() != null) {
            props.setVertAlign(charProps.getIss());
        }
        applyShadingProps(props);
        applyNumberingProps(props);
        if (charProps.getKcdValue() != null) {
            props.setEmphasis(charProps.getKcd());
        }

        applyFlagProps(props);
        applyBorderProps(props);
        if (charProps.getFSpecVanish()!= null) {
            props.setSpecVanish(charProps.isSpecVanish());
        }
    }
    
    // option is the index of the character attribute being resolved
    private boolean isAttributeSet(int flag, int option) {
        // With styled true, the flag is resolved against the style sheet, the paragraph
        // properties, charProps itself and the document; otherwise it is resolved from the flag
        // alone, or against shapeInfo once writeWithShapeInfo has set one. Because beginNode sets
        // styled, the two unstyled branches are reached only on a writer where no beginNode-based
        // method has run yet.
        if (styled) {
            return charProps.isEffectOn(flag, option, styleSheet, paraProps, 
                    charProps, document);
        } else if (shapeInfo == null) {
            return charProps.isEffectOn(flag);
        } else {
            return charProps.isEffectOn(flag, option, shapeInfo, document);
        }
    }
    
    /**
     * A fresh TabStop with no settings goes into the handler's drawing slot; charProps contributes
     * nothing beyond the run properties set by beginNode.
     */
    private void writeSectionBreak() {
        TabStop drawing = new TabStop();
        handler.setDrawing(drawing);
    }

    private void writeEmbeddedObject() {
        // Without an fcPic value, only the run properties are written. The data flag is checked
        // first, then OLE2, and every other case loads an inline shape.
        if (charProps.getFcPic() == null) {
            return;
        }
        final int byteOffset = charProps.getFcPic().intValue();
        if (charProps.isDataOn()) {
            final PictureInfo info = loadShapeProps(byteOffset);
            // The picture bytes are encoded only when the context is not empty, and they are
            // stored on the paragraph state only when the record's size is non-zero;
            // writeSectionProps later writes that same element.
            if (isEmbedAllowed()) {
                // The payload starts info.offset bytes past the fcPic position, so fcPic 1000 with
                // offset 68 reads getSize() bytes from 1068.
                final String shapeData = ContentEncoder.encode(document.getMainStream()
                    .getBytes(byteOffset + info.offset, info.getSize()));
                if (info.getSize() != 0) {
                    context.getParagraphState().setFldData(shapeData);
                }
            }
        } else if (charProps.isOle2On()) {
            if (DebugLog.logEnabled) {
                DebugLog.logMessage("OLE2....그림 정보를 Data stream에서 읽어 올수 없다.???");
            }
        } else {
            // The object flag only adds a log line; the shape is still loaded and wrapped below.
            if (charProps.isObjOn()) {
                if (DebugLog.logEnabled) {
                    DebugLog.logMessage("Object ???");
                }
            }
            VmlShape shape = loadShape(byteOffset);
            // A null shape, from an unsupported picture type, adds nothing; otherwise the
            // container gets the VML shape plus an OLE part when the context marks the run as
            // embedded or linked.
            if (shape != null) {
                PictContainer stub = new PictContainer();
                stub.setPicture(shape);
                writeEmbedByName(stub, shape.getShapeId());
                handler.setContent(stub);
            }
        }
    }

    private void writeEmbedByName(PictContainer stub, String shapeId) {
        // With an empty stack there is no state to name the object, so no OLE part is added.
        if (context.isStackEmpty()) {
            return;
        }
        ContextEntry currentState = context.peek();
        CharacterState charState = currentState.getCharacterState();
        // The top entry's style name is used as the OLE object name; embed is checked before link,
        // and a run that is neither gets no part.
        String objectName = currentState.getStyleName();
        if (charState.isEmbed()) {
            writeEmbedPart(stub, document.getFileParser().findOleObject(objectName), shapeId);
        } else if (charState.isLink()) {
            writeOleLinkPart(stub, document.getFileParser().findOleObject(objectName), shapeId);
        }
    }

    private void writeEmbedPart(PictContainer stub, OleObjectInfo ole, String shapeId) {
        // A lookup that found nothing adds no part; otherwise the part ties the OLE object id to
        // the VML shape id.
        if (ole != null) {
            OleObject oleObject = new OleObject();
            oleObject.setType("Embed");
            oleObject.setId(shapeId);
            oleObject.setObjectId(ole.getObjectId());
            stub.addShape(oleObject);
        }
    }

    private void writeOleLinkPart(PictContainer stub, OleObjectInfo ole, String shapeId) {
        // Same rule for linked objects, which are written as an OcxObject carrying the object id
        // in its second id.
        if (ole != null) {
            OcxObject ocxObject = new OcxObject();
            ocxObject.setId2(ole.getObjectId());
            ocxObject.setId(shapeId);
            stub.addShape(ocxObject);
        }
    }
    
    private void writeShapePicture() {
        // The new picture bullet takes the current abstract-num count as its id before it is
        // added, so with 3 entries it gets id 3 and the count becomes 4.
        VmlShape drawingShape = loadShape(charProps.getFcPic().intValue());
        if (drawingShape != null) {
            ListDefinitions listDefinitions = node.getListDefinitions();
            int numId = listDefinitions.abstractNumCount();
            ListPicBullet numbering = new ListPicBullet();
            numbering.addShape(drawingShape);
            numbering.setId(numId);
            listDefinitions.addAbstractNum(numbering);
        }
    }

    private VmlShape loadShape(int byteOffset) {
        int dataOffset = (int) document.getMainStream().readInt(byteOffset);
        PictureInfo pictureInfo = loadShapeProps(byteOffset);
        // The reader uses the layer from shapeDrawMode, and its current shape after reading
        // supplies the VML shape id.
        InlinePictureReader reader = 
            new InlinePictureReader(document, shapeDrawMode());
        VmlShape drawingShape = null;        
        // Types 4 and 8 add a placeholder picture, and 100 reads an inline picture of getSize()
        // bytes at getFcAt; 102 reads getBound() bytes at getBoundAt instead. Any other type is
        // logged and the method returns null.
        switch (pictureInfo.shapeType) {
        case 4:  
        case 8:
            reader.addPlaceholderPicture(
                document.getMainStream(), pictureInfo.getFcAt(byteOffset), 
                pictureInfo.getSize(), pictureInfo);
            drawingShape = new VmlShape(
                Long.toString(reader.getCurrentShape().getId()), true);
            break;
        case 100:
            reader.readInlinePicture(document.getMainStream(), 
                pictureInfo.getSize(), pictureInfo.getFcAt(byteOffset), 
                pictureInfo);
            drawingShape = new VmlShape(
                Long.toString(reader.getCurrentShape().getId()), true);
            break;
        case 102:
            reader.readInlinePicture(document.getMainStream(), 
                pictureInfo.getBound(), pictureInfo.getBoundAt(byteOffset), 
                pictureInfo);
            drawingShape = new VmlShape(
                Long.toString(reader.getCurrentShape().getId()), true);
            break;
        default:
            if (DebugLog.logEnabled) {
                DebugLog.logCheck(false, 
                    "확인 요망....................mfp_mm: " + pictureInfo.shapeType);
            }
            break;
        }
        // The drawing shape is attached only when a supported type produced a VML shape.
        if (drawingShape != null) {
            drawingShape.setShape(reader.getCurrentShape());
        }
        if (DebugLog.logEnabled) {
          IShape shape = reader.getCurrentShape();
          if (shape != null) {
            DebugLog.logMessage(" in line Shape " 
              +"  id : " + shape.getId()+", type :" + shape.getType());
          } else {
            DebugLog.logMessage(" in line Shape " +"  null....... : ");
          }
        }
        return drawingShape;
    }
    
    /**
     * Parses the picture record at byteOffset from the main stream; writeEmbeddedObject and
     * loadShape both rely on it for type, offset and size.
     */
    private PictureInfo loadShapeProps(int byteOffset) {
        int dataOffset = (int) document.getMainStream().readInt(byteOffset);
        LittleEndianBuffer buffer = document.getMainStream();
        PictureInfo pictureInfo = new PictureInfo(document);
        pictureInfo.load(buffer, byteOffset);
        if (DebugLog.xmlEnabled) {
            DocumentDumper.dumpPictureProps(pictureInfo);
        } 
        return pictureInfo;
    }
    
    private boolean isEmbedAllowed() {
        // An empty context disallows embedding, so writeEmbeddedObject stores no picture data on
        // the paragraph state.
        if (context.isEmpty()) {
            return false;
        }
        return true;
    }
    
    
    public void readShapeProps() {
        int byteOffset = charProps.getFcPic().intValue();
        int dataOffset = (int) document.getMainStream().readInt(byteOffset);
        LittleEndianBuffer buffer = document.getMainStream();
        PictureInfo pictureInfo = new PictureInfo(document);
        pictureInfo.load(buffer, byteOffset);
        if (DebugLog.xmlEnabled) {
            DocumentDumper.dumpPictureProps(pictureInfo);
        }
    }
    
    private int shapeDrawMode() {
        // Modes 1 and 7 map to layer 1; every other mode, including the default 0, maps to layer
        // 0.
        switch (mode) {
            case 1: 
            case 7:
            	return 1;
		    default:
		        return 0;
        }
    }
    
    private void writeFloatingShape(FloatingShape pos) {

        // The FloatingShape's xaLeft field serves as the shape id for the lookup and as the id
        // string of the outer VML element.
        int shapeId = pos.xaLeft;
        DrawingModel shapeList = (DrawingModel) document.getShapeList();
        IShape shape = shapeList.findShapeInLayer(shapeId, shapeDrawMode());
        
        if (shape == null) {
            return;
        }
        
        // When context.isItalic() is true, the shape's EXTRA_FORMAT properties are switched to
        // non-absolute positioning before conversion.
        if (context.isItalic()) {
            ExtraProperties extraProps = (ExtraProperties) shape.get(WordPropertyConstants.EXTRA_FORMAT);
			extraProps.setPositionAbsolute(false);
        }
        
        PictContainer pictContainerStub = new PictContainer();
        // Groups become a VmlGroup filled recursively, anything else a single VmlShape; either way
        // one PictContainer is set as the handler's content.
        if (shape instanceof GroupShape) {
	        VmlGroup groupStub = new VmlGroup(Integer.toString(pos.xaLeft));
	        writeGroupShape(pictContainerStub, shape, groupStub);
	        pictContainerStub.setPicture(groupStub);
        } else {
	        VmlShape leafStub = new VmlShape(Integer.toString(pos.xaLeft), false);
	        writeLeafShape(pictContainerStub, shape, leafStub);
	        pictContainerStub.setPicture(leafStub);
        }
        handler.setContent(pictContainerStub);
    }
    
    private void writeGroupShape(PictContainer pictContainerStub, IShape  shape, VmlGroup groupStub) {
        // Children are visited depth-first in index order: nested groups are built fully before
        // being added, and every leaf's OLE part lands in the same outer PictContainer. Child ids
        // are cast from long to int before becoming strings.
        VmlGroup childGroupStub = null; 
		GroupShape container = (GroupShape) shape;
        int size = container.getChildCount();
		for (int i = 0; i < size; i++) {
		    IShape child = container.getChild(i);
		    if (child instanceof GroupShape) {
                childGroupStub = new VmlGroup(Integer.toString((int) child.getId()));
			    writeGroupShape(pictContainerStub, child, childGroupStub);
			    groupStub.addChild(childGroupStub);
		    } else {
                VmlShape leafStub = 
                    new VmlShape(Integer.toString((int) child.getId()), false);
                writeLeafShape(pictContainerStub, child, leafStub);
                groupStub.addChild(leafStub);
		    }
		}
    }

    private void writeLeafShape(PictContainer pictContainerStub, IShape shape, VmlShape leafStub) {
        // The cast requires every non-group shape to be a DrawingShape.
        leafStub.setShape((DrawingShape) shape);
    	if (DebugLog.logEnabled) {
    		DebugLog.logMessage(" Shape "
            +"- id : " + shape.getId()+", type :" + shape.getType());
    	}

    	// Types 75 and 201 look up the shape's index for this mode and, when found, apply the
    	// saved document state so that its bookmark name identifies the OLE object. For 75, an
    	// embedded part is added only when a name exists, while 201 always looks up a link part.
    	// Other types found in the document are rendered by TableRenderer into the leaf.
    	switch (shape.getType()) {
        case 75: {
	    	int index = document.findShapeIndex((int) shape.getId(), mode);
	    	if(index>=0){
		    	DocumentStateSaver so = new DocumentStateSaver(document, mode);
		    	so.saveAndApply(index);
		    	String temp = so.getBookmarkName();
		    	if(temp != null)
		    		writeEmbedPart(pictContainerStub, document.getFileParser().findOleObject(temp), leafStub.getShapeId());
	    	}
	    }break;
	    case 201: {
	    	int index = document.findShapeIndex((int) shape.getId(), mode);
	    	if(index>=0){
		    	DocumentStateSaver so = new DocumentStateSaver(document, mode);
		    	so.saveAndApply(index);
		    	String temp = so.getBookmarkName();
		    	writeOleLinkPart(pictContainerStub, document.getFileParser().findOleObject(temp), leafStub.getShapeId());
	    	}
	    }break;
	    default:
    	int index = document.findShapeIndex((int) shape.getId(), mode);
        if (index >= 0) {
	        TableRenderer tableRenderer = new TableRenderer(document, node, mode);
		    tableRenderer.renderTable(leafStub, shape, index);
	    }
    	}
    }

    private void writeEmptyDrawing() {
        PictContainer drawing = new PictContainer();
        handler.setContent(drawing);
    }
    
    private void writeInstruction(String text) {
        InstructionElement instruction = new InstructionElement();
        instruction.setText(text);
        handler.setText(instruction);    
    }
    
    private void writeFieldCode(String text) {
        InstructionText extension = new InstructionText(text);
        handler.setExtension(extension);    
    }
       
    private void applyPageBreak() {
        // Break type codes used here are 2 for page, 0 for text wrapping and 1 for column breaks;
        // the clear mode is added only when charProps stores a line-break mode.
        handler.setBrType(2);
        if (charProps.getLineBreakMode() != null) {
            handler.setBrClear(charProps.getLineBreakMode2());
        }
    }
    
    private void applyTextWrappingBreak() {
        handler.setBrType(0);
        if (charProps.getLineBreakMode() != null) {
            handler.setBrClear(charProps.getLineBreakMode2());
        }
    }
    
    private void applyColumnBreak() {
        handler.setBrType(1);
        if (charProps.getLineBreakMode() != null) {
            handler.setBrClear(charProps.getLineBreakMode2());
        }
    }
    
    private void applySeparatorMark() {
        handler.setSeparator(true);
    }
    
    private void applyContinuationSeparator() {
        handler.setContinuationSeparator(true);
    }
    
    private void applyFootnoteRef() {
        handler.setFootnoteRef(true);
    }
    
    private void applyEndnoteRef() {
        handler.setEndnoteRef(true);
    }
    
    private void applyAnnotationRef() {
        handler.setAnnotationRef(true);
    }
    
    private void writeCharCode() {
        SymbolElement symbol = new SymbolElement();
        symbol.setFontName(document.getFontName2(
            charProps.getFtcSym().intValue()));
        // The symbol code is narrowed to char, keeping its low 16 bits; both the symbol font index
        // and the code must be stored, since they are unboxed without a check.
        char ch = (char) charProps.getXchSym().intValue();
        symbol.setCharCode(ch);           
        handler.setObject(symbol); 
    }
    
    private void applyPageNumber() {
        handler.setPgNum();
    }
    
    private void applySoftHyphen() {
        handler.setSoftHyphen();
    }

    private void applyNoBreakHyphen() {
        handler.setNoBreakHyphen();
    }

    private void applyCarriageReturn() {
        handler.setCarriageReturn(true);
    }   

    private void writeSectionProps() {
        // Reuses the context's paragraph-state element rather than a new one, so field data set on
        // it by writeEmbeddedObject is written with this type 0 character.
        FieldCharElement field = context.getParagraphState();
        field.setFldCharType(0);
        handler.setFieldChar(field);    
    }
    
    private void writeDefaultSection() {
        FieldCharElement field = new FieldCharElement();
        field.setFldCharType(1);
        handler.setFieldChar(field);    
    }   

    private void writeStyleRef(CharacterState charState) {
        FieldCharElement field = new FieldCharElement();
        field.setFldCharType(2);
        if (charState != null) {
            field.setFldData(charState.getFieldData());    
        }
        handler.setFieldChar(field);    
    }

    /**
     * These setters and setCharProps replace the sources that all later writes read; styleSheet
     * and paraProps matter only on the styled path of isAttributeSet.
     */
    public void setStyleSheet(TableProperties styleSheet) {
        this.styleSheet = styleSheet;
    }

    public void setParaProps(ParagraphPropertyGroup paraProps) {
        this.paraProps = paraProps;
    }

    public void setCharProps(CharacterProperties charProps) {
        this.charProps = charProps;
    }

    /**
     * Same as writeWithCharProps: props is the caller's object, and the handler is not touched.
     */
    public void writeRunProperties(RunProperties props, CharacterProperties charProps) {
        writeWithCharProps(props, charProps);
    }
}
