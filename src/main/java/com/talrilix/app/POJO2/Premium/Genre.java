/*
 * Lombok generates accessors, equals, hashCode, toString, and empty and all-field constructors for
 * these four fields.
 */
package com.talrilix.app.POJO2.Premium;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class Genre {

    public int id;
    public String created;
    public String modified;
    public String name;
}
