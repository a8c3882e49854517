// Thin adapter over kxml2's kdom Element (served): the same element, its parent settable by the
// first commit's soap.builder.SoapTreeBuilder (kdom keeps setParent protected, for its own Node).
package element;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class SoapElement extends Element {

    @Override
    public void setParent(Node parent) {
        super.setParent(parent);
    }
}
