/*
 * Builds and holds a tree of SOAP children, with two untyped fields, elements and tokens, whose
 * contents depend on which constructor ran: a map and a reference queue, a TextView, or two
 * caller-supplied objects. The child-list methods create a Vector of children and a StringBuffer
 * of one type-code char per child when the fields are null, and they keep the two in step by
 * index. parse reads events from an XmlPullParser and adds children. Lookups find element children
 * by name in the SOAP 1.2 envelope namespace. The StreamSource methods and getTextClassifier read
 * the same fields as other types.
 */
package soap.builder;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import context.MessageContext;
import element.SoapElement;
import source.StreamSource;

import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class SoapTreeBuilder extends Node implements StreamSource {

    public SoapTreeBuilder(int type) {

        // With type 5 both fields stay null, which is the state insertChild needs to create its
        // Vector and StringBuffer on first use.
        if (type == 5) {
            return;
        }
        this.elements = new ConcurrentHashMap(16, 0.75f, 10);
        this.tokens = new ReferenceQueue();
    }
    
        /**
         * Always appends, since pos is the current count. The child goes into the Vector and its
         * type goes into the StringBuffer as a char at the same index. Type 2 must be a
         * SoapElement and gets this as its parent; every other type must be a String.
         */
        public final void insertChild(int type, Object soapElement) {
            int pos = getChildCount();
            if (soapElement == null) {
                throw new NullPointerException();
            }
            if (this.elements == null) {
                this.elements = new Vector();
                this.tokens = new StringBuffer();
            }
            if (type == 2) {
                if (soapElement instanceof SoapElement) {
                    ((SoapElement) soapElement).setParent(this);
                } else {
                    throw new RuntimeException("Element obj expected)");
                }
            } else if (!(soapElement instanceof String)) {
                throw new RuntimeException("String expected");
            }
            ((Vector) this.elements).insertElementAt(soapElement, pos);
            ((StringBuffer) this.tokens).insert(pos, (char) type);
        }
        
    public final int getChildCount() {
        if (this.elements == null) {
            return 0;
        }
        return ((Vector) this.elements).size();
    }

    /**
     * Returns null for text children; an index out of range throws from Vector.
     */
    public final SoapElement getElement(int i) {
        Object elementAt = ((Vector) this.elements).elementAt(i);
        if (!(elementAt instanceof SoapElement)) {
            return null;
        }
        return (SoapElement) elementAt;
    }

    public final SoapElement getSingleElement(String str) {
        int indexOfElement = indexOfElement(0, str);
        // A second search, starting just after the first hit, detects a duplicate. No match gives
        // "not found in", two matches give "more than once in".
        if (indexOfElement == -1 || indexOfElement(indexOfElement + 1, str) != -1) {
            throw new RuntimeException("Element {http://www.w3.org/2003/05/soap-envelope}" + str + (indexOfElement == -1 ? " not found in " : " more than once in ") + this);
        }
        return getElement(indexOfElement);
    }

    public final String getLeadingText() {
        String str;
        // Only the first child's type code is checked; with no children, charAt(0) throws.
        switch (((StringBuffer) this.tokens).charAt(0)) {
            case 4:
            case 5:
            case 7:
                str = (String) ((Vector) this.elements).elementAt(0);
                break;
            case 6:
            default:
                return null;
        }
        return str;
    }

    /**
     * Scans from index i inclusive and skips text children. Both the local name and the envelope
     * namespace must match.
     */
    public final int indexOfElement(int i, String str) {
        int childCount = getChildCount();
        while (i < childCount) {
            SoapElement element = getElement(i);
            if (element != null && str.equals(element.getName()) && "http://www.w3.org/2003/05/soap-envelope".equals(element.getNamespace())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public void parse(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        boolean z;
        do {
            z = false;
            // Codes follow XmlPullParser: 1 end of document, 2 start tag, 3 end tag, 6 entity
            // reference. On 1 or 3 the loop returns without advancing, so the caller still sees
            // that event.
            switch (xmlPullParser.getEventType()) {
                case 1:
                    z = true;
                    continue;
                case 2:
                    SoapElement createElement = createElement(xmlPullParser.getNamespace(), xmlPullParser.getName());
                    insertChild(2, createElement);
                    // The parser is passed to the new child, and the loop then handles whatever
                    // event the parser is on afterwards.
                    createElement.parse(xmlPullParser);
                    continue;
                case 3:
                    z = true;
                    continue;
                default:
                    if (xmlPullParser.getText() != null) {
                        // An entity reference that has text is stored as type 4 (text); other
                        // events keep their own code, so a comment (9) is stored as 9.
                        int i = xmlPullParser.getEventType() == 6 ? 4 : xmlPullParser.getEventType();
                        insertChild(i, xmlPullParser.getText());
                    } else if (xmlPullParser.getEventType() == 6) {
                        String str = xmlPullParser.getName();
                        if (str != null) {
                            insertChild(6, str);
                        }
                    }
                    // This is the only branch that advances the parser itself.
                    xmlPullParser.nextToken();
                    continue;
            }
        } while (!z);
    }

    public SoapElement createElement(String str, String str2) {
        SoapElement soapElement = new SoapElement();
        // A null namespace becomes an empty string.
        if (str == null) {
            str = "";
        }
        soapElement.setNamespace(str);
        soapElement.setName(str2);
        return soapElement;
    }

    @Override // source.StreamSource
    public final Object getInputStream(MessageContext messageContext) {
        // Each call wraps elements, read as a byte array, in a new stream.
        return new ByteArrayInputStream((byte[]) this.elements);
    }

    @Override // source.StreamSource
    public final String getId() {
        return (String) this.tokens;
    }

    @Override // source.StreamSource
    public final void cancel() {
    }

    @Override // source.StreamSource
    public final void close() {
    }

        public final TextClassifier getTextClassifier() {
            // A non-null tokens is returned as the classifier. Otherwise one is fetched from the
            // TextView's context, with NO_OP if that service is missing.
            if (this.tokens != null) {
                return (TextClassifier) this.tokens;
            }
            TextClassificationManager textClassificationManager = (TextClassificationManager) ((TextView) this.elements).getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        
    /**
     * Holds the child Vector, a map, a TextView or a byte array, depending on the constructor.
     */
    public Object elements;

    public Object tokens;

    public SoapTreeBuilder(TextView textView) {
        // getClass() makes a null TextView throw before anything is stored. tokens stays null, so
        // getTextClassifier looks up the service.
        textView.getClass();
        this.elements = textView;
    }
    
        public SoapTreeBuilder(Object result, Object stateHandler) {
            // Both values are stored as given, with no checks.
            this.elements = result;
            this.tokens = stateHandler;
    }
}
