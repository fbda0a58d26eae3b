/*
 * Resolves a data-binding object for a view from the layout resource id that view was inflated
 * from. A static table maps thirteen layout resource ids to internal ids 1 to 13. b looks up the
 * given layout id in that table, checks the view's tag against the tag string expected for that
 * layout, and then constructs the matching binding class. An unregistered layout id gives null, a
 * view with no tag raises RuntimeException, and a tag that does not match raises
 * IllegalArgumentException. a returns a one-element list holding the androidx baseAdapters mapper
 * of the same class name.
 */
package com.fensanix.sdk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.DgItemRatingBinding;
import unnamed.bv1;
import unnamed.StringUtils2;
import unnamed.DgItemUnsupportedBinding;
import unnamed.cv1;
import unnamed.DgItemUploadingFileBinding;
import unnamed.FragmentJivoChatBinding;
import unnamed.MessageImageBinding;
import unnamed.DgItemAgentFileBinding;
import unnamed.DgItemAgentImageBinding;
import unnamed.LayoutRes;
import unnamed.DgItemAgentTextBinding;
import unnamed.DgItemClientFileBinding;
import unnamed.DgItemClientImageBinding;
import unnamed.DgItemClientTextBinding;
import unnamed.DgItemContactFormBinding;
import unnamed.DgItemEventBinding;

public class DataBinderMapperImpl extends bv1 {
    // Maps layout resource ids to the internal binding ids used below
    public static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        // Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, and b
        // treats 0 as an unregistered layout; adding a layout needs both a put here with the next
        // id and a matching case in b.
        layoutIds.put(LayoutRes.dg_item_agent_file, 1);
        layoutIds.put(LayoutRes.dg_item_agent_image, 2);
        layoutIds.put(LayoutRes.dg_item_agent_text, 3);
        layoutIds.put(LayoutRes.dg_item_client_file, 4);
        layoutIds.put(LayoutRes.dg_item_client_image, 5);
        layoutIds.put(LayoutRes.dg_item_client_text, 6);
        layoutIds.put(LayoutRes.dg_item_contact_form, 7);
        layoutIds.put(LayoutRes.dg_item_event, 8);
        layoutIds.put(LayoutRes.dg_item_rating, 9);
        layoutIds.put(LayoutRes.dg_item_unsupported, 10);
        layoutIds.put(LayoutRes.dg_item_uploading_file, 11);
        layoutIds.put(LayoutRes.dg_item_uploading_image, 12);
        layoutIds.put(LayoutRes.fragment_jivo_chat, 13);
    }

    public DataBinderMapperImpl() {
    }

    /**
     * Each call builds a new one-element list holding a newly created androidx baseAdapters
     * DataBinderMapperImpl; the declared return type shows that this mapper is itself a bv1.
     */
    @Override
    public final List<bv1> a() {
        ArrayList<bv1> arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Parameter i is a layout resource id, and bindingComponent is passed unchanged to the binding
     * constructor. For example, with i equal to LayoutRes.dg_item_event the table gives 8, so a
     * view tagged "layout/dg_item_event_0" yields a new DgItemEventBinding, and any other non-null
     * tag throws.
     */
    @Override
    public final ViewDataBinding b(cv1 bindingComponent, View view, int i) {
        // A layout missing from layoutIds reads as 0 and falls through to the null return at the
        // end, so an unknown layout is not an error here.
        int internalId = layoutIds.get(i);
        if (internalId > 0) {
            // The tag is required: a registered layout whose view has a null tag ends in the
            // RuntimeException below rather than a null result.
            Object tag = view.getTag();
            if (tag != null) {
                // Each case accepts only the exact string "layout/<layout name>_0". equals is
                // called on the literal, so a tag of any non-String type never matches; the
                // IllegalArgumentException message is built by StringUtils2.concatAny from a fixed
                // prefix and the received tag.
                switch (internalId) {
                    case 1:
                        if ("layout/dg_item_agent_file_0".equals(tag)) {
                            return new DgItemAgentFileBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_agent_file is invalid. Received: ", tag));
                    case 2:
                        if ("layout/dg_item_agent_image_0".equals(tag)) {
                            return new DgItemAgentImageBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_agent_image is invalid. Received: ", tag));
                    case 3:
                        if ("layout/dg_item_agent_text_0".equals(tag)) {
                            return new DgItemAgentTextBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_agent_text is invalid. Received: ", tag));
                    case 4:
                        if ("layout/dg_item_client_file_0".equals(tag)) {
                            return new DgItemClientFileBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_client_file is invalid. Received: ", tag));
                    case 5:
                        if ("layout/dg_item_client_image_0".equals(tag)) {
                            return new DgItemClientImageBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_client_image is invalid. Received: ", tag));
                    case 6:
                        if ("layout/dg_item_client_text_0".equals(tag)) {
                            return new DgItemClientTextBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_client_text is invalid. Received: ", tag));
                    case 7:
                        if ("layout/dg_item_contact_form_0".equals(tag)) {
                            return new DgItemContactFormBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_contact_form is invalid. Received: ", tag));
                    case 8:
                        if ("layout/dg_item_event_0".equals(tag)) {
                            return new DgItemEventBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_event is invalid. Received: ", tag));
                    case 9:
                        if ("layout/dg_item_rating_0".equals(tag)) {
                            return new DgItemRatingBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_rating is invalid. Received: ", tag));
                    case 10:
                        if ("layout/dg_item_unsupported_0".equals(tag)) {
                            return new DgItemUnsupportedBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_unsupported is invalid. Received: ", tag));
                    case 11:
                        if ("layout/dg_item_uploading_file_0".equals(tag)) {
                            return new DgItemUploadingFileBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_uploading_file is invalid. Received: ", tag));
                    // Internal id 12, dg_item_uploading_image, is bound by MessageImageBinding
                    // rather than by a class named after the layout.
                    case 12:
                        if ("layout/dg_item_uploading_image_0".equals(tag)) {
                            return new MessageImageBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for dg_item_uploading_image is invalid. Received: ", tag));
                    case 13:
                        if ("layout/fragment_jivo_chat_0".equals(tag)) {
                            return new FragmentJivoChatBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils2.concatAny("The tag for fragment_jivo_chat is invalid. Received: ", tag));
                    default:
                        return null;
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }
    }
}
