/*
 * Wraps the list of nail designs returned by allNails and getNailsByLimit in myapi. The list
 * reference is stored and returned unchanged.
 */
package com.beltador.nailsart.nailsdesignideas.connections;

import com.beltador.nailsart.nailsdesignideas.models.NailsModelClass;

import java.util.List;

public class ResponseNails {
    List<NailsModelClass> nailsList;

    public ResponseNails(List<NailsModelClass> nailsList) {
        this.nailsList = nailsList;
    }

    public List<NailsModelClass> getNailsList() {
        return nailsList;
    }

    public void setNailsList(List<NailsModelClass> nailsList) {
        this.nailsList = nailsList;
    }
}
