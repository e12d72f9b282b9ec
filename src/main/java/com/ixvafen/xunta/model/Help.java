package com.ixvafen.xunta.model;

/**
 * A help topic from getHelps. The list shows title; a click opens HelpActivity type "2" with id.
 */
public class Help {
    private String id;//帮助id
    private String title;//标题

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
